package com.pelvavex.photosuit;

import android.net.Uri;
import android.util.Log;

import com.android.utils.ErrorReporter;
import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.CropImageView$3;

/**
 * Posted to the UI thread after the scan. Starts loading the image into the crop view from the
 * scanned Uri.
 */
final class CropActivity$5$1 implements Runnable {
    final CropActivity$5 scanListener;
    final Uri uri;

    @Override
    public final void run() {
        StringBuilder sb = new StringBuilder("picUri : ");
        sb.append(this.uri);
        Log.e(this.scanListener.activity.logTag2, sb.toString());
        try {
            CropImageView view = this.scanListener.activity.cropImageView;
            Uri sourceUri = this.uri;
            // The callback is stored before the null check, so it is already in place when a null
            // Uri is handled.
            view.d = new CropActivity$5$1$1(this);
            view.f = sourceUri;
            if (sourceUri == null) {
                view.a(view.d);
                throw new IllegalStateException("Source Uri must not be null.");
            }
            // The load is submitted rather than run inline. Its outcome arrives through the
            // callback set above.
            view.e.submit(new CropImageView$3(view));
        } catch (Exception e) {
            ErrorReporter.report(this.scanListener.activity, this.scanListener.activity.logTag2, e);
        }
    }

    CropActivity$5$1(CropActivity$5 cropActivity$5, Uri uri) {
        this.scanListener = cropActivity$5;
        this.uri = uri;
    }
}
