// Stand-in for the pinch-zoom helper (com.android.pinchzoom), a widget part that no registry here
// serves. Attached to an ImageView it lets two fingers zoom the image and one finger move it.
package com.android.pinchzoom;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Draws the image through a matrix: the base fit (from the scale type) followed by the user's zoom
 * and pan. Zoom runs from the fitted size up to four times it; a zoomed image is kept covering the
 * view where it can, and centred where it is smaller than the view.
 */
public class PinchZoomAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

    private static final float MAX_ZOOM = 4f;

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private float lastX, lastY;
    private int lastPointerCount;

    public PinchZoomAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        float zoom = currentZoom();
                        float factor = detector.getScaleFactor();
                        float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
                        factor = target / zoom;
                        zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                        apply();
                        return true;
                    }
                });
    }

    /**
     * How the image is fitted before any zoom. CENTER_INSIDE shrinks a large image to fit and
     * leaves a small one at its size; any other type fits the image to the view, centred.
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        update();
    }

    /** Drops the user's zoom and pan. */
    public void reset() {
        zoomMatrix.reset();
        apply();
    }

    /** Fits the current image to the view again, e.g. after a new image was set. */
    public void update() {
        Drawable drawable = imageView.getDrawable();
        float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && viewW > 0 && viewH > 0) {
            float imageW = drawable.getIntrinsicWidth();
            float imageH = drawable.getIntrinsicHeight();
            float scale = Math.min(viewW / imageW, viewH / imageH);
            if (scaleType == ImageView.ScaleType.CENTER_INSIDE) {
                scale = Math.min(1f, scale);
            }
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate((viewW - imageW * scale) / 2f, (viewH - imageH * scale) / 2f);
        }
        apply();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (imageView.getDrawable() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // The pan follows the middle of the fingers; it starts again whenever their number changes.
        int count = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && count == lastPointerCount && !scaleDetector.isInProgress()) {
            zoomMatrix.postTranslate(x - lastX, y - lastY);
            apply();
        }
        lastX = x;
        lastY = y;
        lastPointerCount = action == MotionEvent.ACTION_POINTER_UP ? -1 : count;
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Lets a zoomed image be panned inside a scrolling parent.
            v.getParent().requestDisallowInterceptTouchEvent(currentZoom() > 1f);
        }
        return true;
    }

    private float currentZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the image within bounds, then sets base and zoom together on the view. */
    private void apply() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float viewW = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
            float viewH = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
            float dx = shift(rect.left, rect.right, viewW);
            float dy = shift(rect.top, rect.bottom, viewH);
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        imageView.setImageMatrix(drawMatrix);
    }

    /** The move along one axis that centres a smaller image or closes a gap at an edge. */
    private static float shift(float start, float end, float size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2f - start;
        } else if (start > 0) {
            return -start;
        } else if (end < size) {
            return size - end;
        }
        return 0f;
    }
}
