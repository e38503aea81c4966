/*
 * Receives the media scanner's result for the image CropActivity works on, and passes the Uri,
 * which may be null, to a ScannedImageLoader run on the activity's UI thread. That loader starts
 * loading the image into the crop view. If posting the loader throws, the error is reported, the
 * progress view is hidden and a load-failure toast is shown instead.
 */
package com.pelvavex.photosuit;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.ErrorReporter;
import com.pelvavex.photosuit.dialog.AlertDialogManager;

/**
 * Scan-completed callback. View work is posted to the UI thread, since the scanner calls back on
 * another thread.
 */
final class CropScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final CropActivity activity;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A null Uri is handed on as well: ScannedImageLoader reports it as a failed load.
        if (uri != null) {
            try {
                this.activity.runOnUiThread(new ScannedImageLoader(this, uri));
            } catch (Exception e) {
                ErrorReporter.report(this.activity, this.activity.shortLogTag, e);
                // The progress view is hidden here because no load callback will run to hide it.
                this.activity.toggleProgressView(false);
                AlertDialogManager.showToast(this.activity, this.activity.getString(R.string.Fail_to_load_image));
            }
        } else {
            this.activity.runOnUiThread(new ScannedImageLoader(this, null));
        }
    }

    CropScanListener(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
