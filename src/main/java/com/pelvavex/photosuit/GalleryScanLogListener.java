/*
 * Media-scan callback that only writes the scanned path and content Uri to the log, each one only
 * when it is non-null; nothing else is changed.
 */
package com.pelvavex.photosuit;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class GalleryScanLogListener implements MediaScannerConnection.OnScanCompletedListener {

    final MyApplication application;

    public GalleryScanLogListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // Logged on every completed scan, even when both the path and the Uri are null.
        Log.e(application.logTag, "Gallery Refreshed Successfully");
        try {
            if (uri != null) {
                Log.e(application.logTag, "Gallery Refreshed uri:" + uri);
            }
            if (path != null) {
                Log.e(application.logTag, "Gallery Refreshed path:" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
