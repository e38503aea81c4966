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
final class CropActivity$5 implements MediaScannerConnection.OnScanCompletedListener {
    final CropActivity activity;

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // A null Uri is handed on as well: CropActivity$5$1 reports it as a failed load.
        if (uri != null) {
            try {
                this.activity.runOnUiThread(new CropActivity$5$1(this, uri));
            } catch (Exception e) {
                ErrorReporter.report(this.activity, this.activity.logTag2, e);
                this.activity.toggleProgressView(false);
                AlertDialogManager.showToast(this.activity, this.activity.getString(R.string.Fail_to_load_image));
            }
        } else {
            this.activity.runOnUiThread(new CropActivity$5$1(this, null));
        }
    }

    CropActivity$5(CropActivity cropActivity) {
        this.activity = cropActivity;
    }
}
