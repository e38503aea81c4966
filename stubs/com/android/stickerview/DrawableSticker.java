// Stand-in for the sticker item of the "StickerView" widget (com.android.stickerview), which no
// registry here serves. A drawable with its own place, size and angle on the sticker view.
package com.android.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Wraps the drawable as the caller made it, so its alpha and colour filter show as set. The matrix
 * maps the drawable's own bounds (0,0 - width,height) onto the sticker view.
 */
public class DrawableSticker {

    final Drawable drawable;
    final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    int getWidth() {
        return Math.max(drawable.getIntrinsicWidth(), 1);
    }

    int getHeight() {
        return Math.max(drawable.getIntrinsicHeight(), 1);
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    /** The four corners on the view, in the order left-top, right-top, right-bottom, left-bottom. */
    float[] corners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    /** Whether a point of the view lies on the sticker. */
    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
