/*
 * Receives image-load callbacks for one category icon: the finished bitmap is set on the view at
 * the stored position in fragment.categoryIcons, while the start, progress and finish events do
 * nothing.
 */
package com.pelvavex.fragments;

import android.graphics.Bitmap;

import com.pelvavex.photosuit.listener.ImageLoadListener;

final class ThumbnailLoadListener implements ImageLoadListener {
    final FrameDialogFragment fragment;
    final int position;

    ThumbnailLoadListener(FrameDialogFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onLoadingStarted() {}

    @Override
    public final void onLoadProgress() {}

    @Override
    public final void onLoadingComplete(Bitmap bitmap) {
        fragment.categoryIcons.get(position).setImageBitmap(bitmap);
    }

    @Override
    public final void onLoadFinished() {}
}
