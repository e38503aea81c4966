// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which no registry here
// serves. CropActivity reads the view's state under letter names, so they are kept as its callers use
// them: a() the loaded bitmap, a_4 its angle, b_3 the frame, c_3 the image's place, g the crop mode,
// d the load callback, e the loader's executor, f the source Uri, a(LoadCallback) report a failed
// load, static a/b the width/height of a turned image. The loader job is CropImageView$3.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.pelvavex.photosuit.callback.LoadCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows the image turned by a_4 and fitted into the view (c_3 is where it lands), with a crop frame
 * (b_3) at the mode's ratio over it; outside the frame the image is dimmed. The frame is moved by
 * dragging inside it and resized, keeping the ratio, by dragging a corner; it never leaves the
 * image. In CIRCLE mode the frame is square and a circle is shown. In FREE mode the frame starts
 * over the whole image and a corner drag sets its width and height apart. Both rects are in the
 * view's coordinates, so b_3 relative to c_3, scaled by a(a_4, w, h) / c_3.width(), gives the crop
 * in the turned bitmap.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, CIRCLE, FREE
    }

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH
    }

    /** The angle, in degrees, by which the loaded bitmap is shown turned. */
    public float a_4;
    /** The crop frame, in view coordinates. */
    public RectF b_3 = new RectF();
    /** Where the turned image is drawn, in view coordinates. */
    public RectF c_3 = new RectF();
    /** The crop mode. */
    public CropMode g = CropMode.SQUARE;
    /** Told the outcome of the load started by the caller. */
    public LoadCallback d;
    /** Runs the load job (CropImageView$3) off the UI thread. */
    public ExecutorService e = Executors.newSingleThreadExecutor();
    /** The Uri being loaded. */
    public Uri f;

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;

    private Bitmap bitmap;
    private final Matrix drawMatrix = new Matrix();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path overlayPath = new Path();
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;
    private final float handleRadius;
    private final float touchRadius;
    private final float minFrameSize;
    private int touchArea = NONE;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 7 * density;
        touchRadius = 24 * density;
        minFrameSize = 50 * density;
        overlayPaint.setColor(0xBB000000);
        overlayPaint.setStyle(Paint.Style.FILL);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(Color.WHITE);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(density);
        guidePaint.setColor(0xAAFFFFFF);
    }

    /** The loaded bitmap, not turned; null before a load. */
    public Bitmap a() {
        return bitmap;
    }

    /** Tells callback on the UI thread that the load failed. */
    public void a(LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new FailureReport(callback));
    }

    /** The width of a w x h image turned by angle degrees. */
    public static float a(float angle, float w, float h) {
        double radians = Math.toRadians(angle);
        return (float) (Math.abs(w * Math.cos(radians)) + Math.abs(h * Math.sin(radians)));
    }

    /** The height of a w x h image turned by angle degrees. */
    public static float b(float angle, float w, float h) {
        double radians = Math.toRadians(angle);
        return (float) (Math.abs(w * Math.sin(radians)) + Math.abs(h * Math.cos(radians)));
    }

    public void setCropMode(CropMode mode) {
        g = mode;
        resetFrame();
        invalidate();
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
        invalidate();
    }

    public void setFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setHandleColor(int color) {
        handlePaint.setColor(color);
        invalidate();
    }

    public void setGuideColor(int color) {
        guidePaint.setColor(color);
        invalidate();
    }

    /** Shows a newly loaded bitmap (turned by a_4) with the frame over all of it that fits. */
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        bitmap = bm;
        placeImage();
        resetFrame();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeImage();
        resetFrame();
    }

    /** Width over height of the frame for the current mode. */
    private float ratio() {
        switch (g) {
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case FREE:
                return c_3.isEmpty() ? 1f : c_3.width() / c_3.height();
            default:
                return 1f;
        }
    }

    /** Fits the turned image into the view, leaving room for the handles, and sets c_3. */
    private void placeImage() {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * handleRadius;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * handleRadius;
        if (bitmap == null || availW <= 0 || availH <= 0) {
            c_3.setEmpty();
            return;
        }
        float turnedW = a(a_4, bitmap.getWidth(), bitmap.getHeight());
        float turnedH = b(a_4, bitmap.getWidth(), bitmap.getHeight());
        float scale = Math.min(availW / turnedW, availH / turnedH);
        float centreX = getPaddingLeft() + handleRadius + availW / 2f;
        float centreY = getPaddingTop() + handleRadius + availH / 2f;
        drawMatrix.reset();
        drawMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        drawMatrix.postRotate(a_4);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(centreX, centreY);
        c_3.set(centreX - turnedW * scale / 2f, centreY - turnedH * scale / 2f,
                centreX + turnedW * scale / 2f, centreY + turnedH * scale / 2f);
    }

    /** The largest frame at the mode's ratio inside the image, centred. */
    private void resetFrame() {
        if (c_3.isEmpty()) {
            b_3.setEmpty();
            return;
        }
        float ratio = ratio();
        float w = c_3.width();
        float h = w / ratio;
        if (h > c_3.height()) {
            h = c_3.height();
            w = h * ratio;
        }
        b_3.set(c_3.centerX() - w / 2f, c_3.centerY() - h / 2f, c_3.centerX() + w / 2f, c_3.centerY() + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || c_3.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);

        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(c_3, Path.Direction.CW);
        if (g == CropMode.CIRCLE) {
            overlayPath.addCircle(b_3.centerX(), b_3.centerY(), b_3.width() / 2f, Path.Direction.CW);
        } else {
            overlayPath.addRect(b_3, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);

        if (g == CropMode.CIRCLE) {
            canvas.drawCircle(b_3.centerX(), b_3.centerY(), b_3.width() / 2f, framePaint);
        }
        canvas.drawRect(b_3, framePaint);

        boolean touching = touchArea != NONE;
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            for (int i = 1; i <= 2; i++) {
                float x = b_3.left + b_3.width() * i / 3f;
                float y = b_3.top + b_3.height() * i / 3f;
                canvas.drawLine(x, b_3.top, x, b_3.bottom, guidePaint);
                canvas.drawLine(b_3.left, y, b_3.right, y, guidePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            canvas.drawCircle(b_3.left, b_3.top, handleRadius, handlePaint);
            canvas.drawCircle(b_3.right, b_3.top, handleRadius, handlePaint);
            canvas.drawCircle(b_3.left, b_3.bottom, handleRadius, handlePaint);
            canvas.drawCircle(b_3.right, b_3.bottom, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || b_3.isEmpty() || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = areaAt(x, y);
                if (touchArea == NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == MOVE) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != NONE) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchArea = NONE;
                getParent().requestDisallowInterceptTouchEvent(false);
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private int areaAt(float x, float y) {
        if (near(x, y, b_3.left, b_3.top)) {
            return LEFT_TOP;
        } else if (near(x, y, b_3.right, b_3.top)) {
            return RIGHT_TOP;
        } else if (near(x, y, b_3.left, b_3.bottom)) {
            return LEFT_BOTTOM;
        } else if (near(x, y, b_3.right, b_3.bottom)) {
            return RIGHT_BOTTOM;
        } else if (b_3.contains(x, y)) {
            return MOVE;
        }
        return NONE;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.hypot(x - cornerX, y - cornerY) <= touchRadius;
    }

    /** Moves the frame by dx, dy, stopping at the image's edges. */
    private void moveFrame(float dx, float dy) {
        dx = Math.max(c_3.left - b_3.left, Math.min(c_3.right - b_3.right, dx));
        dy = Math.max(c_3.top - b_3.top, Math.min(c_3.bottom - b_3.bottom, dy));
        b_3.offset(dx, dy);
    }

    /**
     * Resizes the frame from the dragged corner to the finger, keeping the opposite corner where
     * it is, the ratio (not in FREE mode), a least size and the frame inside the image.
     */
    private void resizeFrame(float x, float y) {
        boolean right = touchArea == RIGHT_TOP || touchArea == RIGHT_BOTTOM;
        boolean bottom = touchArea == LEFT_BOTTOM || touchArea == RIGHT_BOTTOM;
        float anchorX = right ? b_3.left : b_3.right;
        float anchorY = bottom ? b_3.top : b_3.bottom;
        float ratio = ratio();
        float roomW = right ? c_3.right - anchorX : anchorX - c_3.left;
        float roomH = bottom ? c_3.bottom - anchorY : anchorY - c_3.top;

        if (g == CropMode.FREE) {
            float freeW = Math.min(Math.max(right ? x - anchorX : anchorX - x, Math.min(minFrameSize, roomW)), roomW);
            float freeH = Math.min(Math.max(bottom ? y - anchorY : anchorY - y, Math.min(minFrameSize, roomH)), roomH);
            float freeLeft = right ? anchorX : anchorX - freeW;
            float freeTop = bottom ? anchorY : anchorY - freeH;
            b_3.set(freeLeft, freeTop, freeLeft + freeW, freeTop + freeH);
            return;
        }
        float w = Math.max(right ? x - anchorX : anchorX - x, (bottom ? y - anchorY : anchorY - y) * ratio);
        float least = Math.min(minFrameSize, Math.min(roomW, roomH * ratio));
        w = Math.max(w, least);
        w = Math.min(w, Math.min(roomW, roomH * ratio));
        float h = w / ratio;

        float left = right ? anchorX : anchorX - w;
        float top = bottom ? anchorY : anchorY - h;
        b_3.set(left, top, left + w, top + h);
    }

    /** Tells a load callback, on the UI thread, that the load failed. */
    private static final class FailureReport implements Runnable {
        private final LoadCallback callback;

        FailureReport(LoadCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.onLoadFailed();
            }
        }
    }
}
