/*
 * Media-scan callback that logs the finished scan. When a content Uri came back, it notifies the
 * content resolver that this Uri changed and broadcasts a media-mounted intent carrying the same
 * Uri. Errors during these steps are only printed.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class GalleryRefreshListener implements MediaScannerConnection.OnScanCompletedListener {

    final MyApplication application;

    public GalleryRefreshListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        Log.e(application.logTag, "Gallery Refreshed Successfully");
        try {
            if (path != null) {
                Log.e(application.logTag, "Gallery Refreshed path:" + path);
            }
            if (uri != null) {
                Log.e(application.logTag, "Gallery Refreshed uri:" + uri);
                // A null observer argument means no registered observer is left out of the change
                // notification.
                application.getApplicationContext().getContentResolver().notifyChange(uri, null);
                application.getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, uri));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
