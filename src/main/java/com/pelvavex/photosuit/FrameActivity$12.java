package com.pelvavex.photosuit;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.pelvavex.photosuit.listener.ImageLoadListener;

/**
 * Puts a loaded bitmap into the image view at position. Start, finish and cancel need no action.
 */
final class FrameActivity$12 implements ImageLoadListener {
    final FrameActivity activity;
    final int position;

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        ((ImageView) this.activity.imageViews.get(this.position)).setImageBitmap(bitmap);
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onFinished() {
    }

    @Override
    public final void onStarted() {
    }

    FrameActivity$12(FrameActivity frameActivity, int position) {
        this.activity = frameActivity;
        this.position = position;
    }
}
