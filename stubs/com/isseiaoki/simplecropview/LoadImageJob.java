// Stand-in for the image loading job of SimpleCropView's CropImageView, which no registry here
// serves. ScannedImageLoader submits it to the view's executor mExecutor, so it is a public
// top-level class: it loads the view's mSourceUri and reports to the view's mLoadCallback.
package com.isseiaoki.simplecropview;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the Uri, halving the size while the image stays at least as large as the view, and reads
 * the image's orientation from the media store. On the UI thread it then sets the angle and the
 * bitmap on the view and calls mLoadCallback.onLoadSucceeded(); if anything fails, mLoadCallback.onLoadFailed().
 */
public class LoadImageJob implements Runnable {

    private final CropImageView view;

    public LoadImageJob(CropImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        try {
            final Uri uri = view.mSourceUri;
            ContentResolver resolver = view.getContext().getContentResolver();
            final Bitmap bitmap = decode(resolver, uri);
            final int angle = orientation(resolver, uri);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.mAngle = angle;
                    view.setImageBitmap(bitmap);
                    if (view.mLoadCallback != null) {
                        view.mLoadCallback.onLoadSucceeded();
                    }
                }
            });
        } catch (Exception | OutOfMemoryError e) {
            view.postErrorOnMainThread(view.mLoadCallback);
        }
    }

    private Bitmap decode(ContentResolver resolver, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream in = resolver.openInputStream(uri);
        try {
            BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not an image: " + uri);
        }

        int target = Math.max(view.getWidth(), view.getHeight());
        if (target <= 0) {
            DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            target = Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        int longest = Math.max(options.outWidth, options.outHeight);
        int sample = 1;
        while (longest / (sample * 2) >= target) {
            sample *= 2;
        }

        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        in = resolver.openInputStream(uri);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (bitmap == null) {
                throw new IOException("Could not decode: " + uri);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }

    /** The turn the media store records for the image; 0 when it has none. */
    private static int orientation(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (RuntimeException e) {
            // Not a media-store image: no recorded turn.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }
}
