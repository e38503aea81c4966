/*
 * Runnable that CropScanListener posts on the UI thread with the scanned Uri. It logs the Uri,
 * installs a ScannedImageLoadCallback and the Uri on CropActivity's crop view, and submits a
 * LoadImageJob to the view's executor. With a null Uri it instead posts the error to that callback
 * and throws, and the exception is then reported.
 */
package com.pelvavex.photosuit;

import android.net.Uri;
import android.util.Log;

import com.android.utils.ErrorReporter;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.LoadImageJob;

/**
 * Posted to the UI thread after the scan. Starts loading the image into the crop view from the
 * scanned Uri.
 */
final class ScannedImageLoader implements Runnable {
    final CropScanListener scanListener;
    final Uri uri;

    @Override
    public final void run() {
        StringBuilder logLine = new StringBuilder("picUri : ");
        logLine.append(this.uri);
        Log.e(this.scanListener.activity.shortLogTag, logLine.toString());
        try {
            CropImageView view = this.scanListener.activity.cropImageView;
            // The callback is stored before the null check, so it is already in place when a null
            // Uri is handled.
            view.mLoadCallback = new ScannedImageLoadCallback(this);
            view.mSourceUri = this.uri;
            if (this.uri == null) {
                view.postErrorOnMainThread(view.mLoadCallback);
                // The throw leaves the try at once and skips the submit; the catch reports it,
                // while the failure toast comes from the callback posted just above.
                throw new IllegalStateException("Source Uri must not be null.");
            }
            // The load is submitted rather than run inline. Its outcome arrives through the
            // callback set above.
            view.mExecutor.submit(new LoadImageJob(view));
        } catch (Exception e) {
            ErrorReporter.report(this.scanListener.activity, this.scanListener.activity.shortLogTag, e);
        }
    }

    ScannedImageLoader(CropScanListener scanListener, Uri uri) {
        this.scanListener = scanListener;
        this.uri = uri;
    }
}
