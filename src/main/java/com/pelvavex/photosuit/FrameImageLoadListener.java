/*
 * Image-load listener made for one category icon, together with that icon's list position. Only
 * completion does work: it sets the bitmap into FrameActivity.imageViews at that position.
 */
package com.pelvavex.photosuit;

import android.graphics.Bitmap;

import com.pelvavex.photosuit.listener.ImageLoadListener;

/**
 * Puts a loaded bitmap into the image view at position. Start, finish and cancel need no action.
 */
final class FrameImageLoadListener implements ImageLoadListener {
    final FrameActivity activity;
    final int position;

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        // imageViews must already hold a view at position when loading completes, or get() throws
        // IndexOutOfBoundsException.
        this.activity.imageViews.get(this.position).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadingCancelled() {
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onLoadingStarted() {
    }

    FrameImageLoadListener(FrameActivity frameActivity, int position) {
        this.activity = frameActivity;
        this.position = position;
    }
}
