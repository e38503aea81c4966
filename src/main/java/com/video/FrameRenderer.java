/*
 * Renders a slide's cross-fade frame by frame, using a frame counter held in static state. Only
 * one slide can be in progress at a time, and reset() must run before each slide's first frame.
 */
package com.video;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws the frames of one slide for EncodingActivity: the slide fades in over the previous one
 * during the first half second, then stays. reset() is called at the start of every slide, and
 * drawFrame once per frame, so the frame count here tells where in the slide the frame falls.
 */
final class FrameRenderer {
    private static final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private static int frameIndex = 0;

    private FrameRenderer() {
    }

    /**
     * Starts a new slide.
     */
    static void reset() {
        frameIndex = 0;
    }

    /**
     * Fills the whole canvas with the next frame. The first slide has no previous image and fades
     * in from black. Both bitmaps are scaled to the canvas.
     */
    static void drawFrame(Canvas canvas, Bitmap previous, Bitmap current) {
        Rect bounds = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        // Half a second of frames. At frameRate 30 that is 15, and the max keeps it at least 1, so
        // a frameRate of 0 or 1 never divides by zero.
        int transitionFrames = Math.max(1, SlideApplication.frameRate / 2);
        // With 15 transition frames, frame 0 gives 255 * 1 / 15 = 17 and frame 14 gives 255. Later
        // frames stay capped at 255.
        int alpha = Math.min(255, 255 * (frameIndex + 1) / transitionFrames);

        canvas.drawColor(Color.BLACK);
        // Once current is fully opaque it hides the previous bitmap, so that draw is skipped.
        if (previous != null && alpha < 255) {
            // The Paint is shared, so the alpha left over from the last draw of current must be
            // reset to full.
            paint.setAlpha(255);
            canvas.drawBitmap(previous, null, bounds, paint);
        }
        paint.setAlpha(alpha);
        canvas.drawBitmap(current, null, bounds, paint);
        frameIndex++;
    }
}
