package com.pelvavex.fragments;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelvavex.photosuit.listener.ImageLoadListener;

/**
 * Shows a loaded thumbnail in the icon view at the position fixed when this listener was made.
 */
final class ThumbnailLoadListener implements ImageLoadListener {
    final FrameDialogFragment fragment;
    final int position;

    ThumbnailLoadListener(FrameDialogFragment frameDialogfragment, int position) {
        fragment = frameDialogfragment;
        this.position = position;
    }

    @Override
    public final void onLoadStarted() {}

    @Override
    public final void onLoadProgress() {}

    /**
     * position must still index fragment.categoryIcons when the bitmap arrives.
     */
    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ((ImageView) fragment.categoryIcons.get(position)).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFinished() {}
}
