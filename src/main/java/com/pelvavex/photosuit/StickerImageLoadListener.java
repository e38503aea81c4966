/*
 * Image-load callback tied to one slot: when the bitmap arrives, it goes into the activity's
 * imageViews entry at the position given at construction. Start, failure and cancel do nothing.
 */
package com.pelvavex.photosuit;

import android.graphics.Bitmap;

import com.pelvavex.photosuit.listener.ImageLoadListener;

final class StickerImageLoadListener implements ImageLoadListener {

    final StickerActivity activity;
    final int position;

    StickerImageLoadListener(StickerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onLoadingStarted() {

    }

    @Override
    public final void onLoadingFailed() {

    }

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        activity.imageViews.get(position).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadingCancelled() {

    }
}
