// Stand-in for SimpleCropView's CropImageView (com.isseiaoki.simplecropview), which no registry here
// serves. CropActivity reads the view's state under the library's names: getImageBitmap() the
// loaded bitmap, mAngle its angle, mFrameRect the frame, mImageRect the image's place, mCropMode the
// crop mode, mLoadCallback the load callback, mExecutor the loader's executor, mSourceUri the source
// Uri, postErrorOnMainThread(LoadCallback) report a failed load, getRotatedWidth/getRotatedHeight the
// width/height of a turned image. The loader job is LoadImageJob.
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
 * Shows the image turned by mAngle and fitted into the view (mImageRect is where it lands), with a crop frame
 * (mFrameRect) at the mode's ratio over it; outside the frame the image is dimmed. The frame is moved by
 * dragging inside it and resized, keeping the ratio, by dragging a corner; it never leaves the
 * image. In CIRCLE mode the frame is square and a circle is shown. In FREE mode the frame starts
 * over the whole image and a corner drag sets its width and height apart. Both rects are in the
 * view's coordinates, so mFrameRect relative to mImageRect, scaled by getRotatedWidth(mAngle, w, h) / mImageRect.width(), gives the crop
 * in the turned bitmap.
 */
public class CropImageView extends ImageView {

    /**
     * Has no FIT_IMAGE, CUSTOM or CIRCLE_SQUARE mode, which the library offers.
     */
    public enum CropMode {
        RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, CIRCLE, FREE
    }

    /**
     * Has no NOT_SHOW value, which the library offers for never drawing handles or guides.
     */
    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH
    }

    /** The angle, in degrees, by which the loaded bitmap is shown turned. */
    public float mAngle;
    /** The crop frame, in view coordinates. */
    public RectF mFrameRect = new RectF();
    /** Where the turned image is drawn, in view coordinates. */
    public RectF mImageRect = new RectF();
    /** The crop mode. */
    public CropMode mCropMode = CropMode.SQUARE;
    /** Told the outcome of the load started by the caller. */
    public LoadCallback mLoadCallback;
    /** Runs the load job (LoadImageJob) off the UI thread. */
    public ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /** The Uri being loaded. */
    public Uri mSourceUri;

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
    public Bitmap getImageBitmap() {
        return bitmap;
    }

    /** Tells callback on the UI thread that the load failed. */
    public void postErrorOnMainThread(LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new FailureReport(callback));
    }

    /** The width of a w x h image turned by angle degrees. */
    public static float getRotatedWidth(float angle, float w, float h) {
        double radians = Math.toRadians(angle);
        return (float) (Math.abs(w * Math.cos(radians)) + Math.abs(h * Math.sin(radians)));
    }

    /** The height of a w x h image turned by angle degrees. */
    public static float getRotatedHeight(float angle, float w, float h) {
        double radians = Math.toRadians(angle);
        return (float) (Math.abs(w * Math.sin(radians)) + Math.abs(h * Math.cos(radians)));
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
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

    /** Shows a newly loaded bitmap (turned by mAngle) with the frame over all of it that fits. */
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
        switch (mCropMode) {
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_9_16:
                return 9f / 16f;
            case FREE:
                return mImageRect.isEmpty() ? 1f : mImageRect.width() / mImageRect.height();
            default:
                return 1f;
        }
    }

    /** Fits the turned image into the view, leaving room for the handles, and sets mImageRect. */
    private void placeImage() {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * handleRadius;
        float availH = getHeight() - getPaddingTop() - getPaddingBottom() - 2 * handleRadius;
        if (bitmap == null || availW <= 0 || availH <= 0) {
            mImageRect.setEmpty();
            return;
        }
        float turnedW = getRotatedWidth(mAngle, bitmap.getWidth(), bitmap.getHeight());
        float turnedH = getRotatedHeight(mAngle, bitmap.getWidth(), bitmap.getHeight());
        float scale = Math.min(availW / turnedW, availH / turnedH);
        float centreX = getPaddingLeft() + handleRadius + availW / 2f;
        float centreY = getPaddingTop() + handleRadius + availH / 2f;
        drawMatrix.reset();
        drawMatrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        drawMatrix.postRotate(mAngle);
        drawMatrix.postScale(scale, scale);
        drawMatrix.postTranslate(centreX, centreY);
        mImageRect.set(centreX - turnedW * scale / 2f, centreY - turnedH * scale / 2f,
                centreX + turnedW * scale / 2f, centreY + turnedH * scale / 2f);
    }

    /** The largest frame at the mode's ratio inside the image, centred. */
    private void resetFrame() {
        if (mImageRect.isEmpty()) {
            mFrameRect.setEmpty();
            return;
        }
        float ratio = ratio();
        float w = mImageRect.width();
        float h = w / ratio;
        if (h > mImageRect.height()) {
            h = mImageRect.height();
            w = h * ratio;
        }
        mFrameRect.set(mImageRect.centerX() - w / 2f, mImageRect.centerY() - h / 2f, mImageRect.centerX() + w / 2f, mImageRect.centerY() + h / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || mImageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);

        overlayPath.reset();
        overlayPath.setFillType(Path.FillType.EVEN_ODD);
        overlayPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropMode == CropMode.CIRCLE) {
            overlayPath.addCircle(mFrameRect.centerX(), mFrameRect.centerY(), mFrameRect.width() / 2f, Path.Direction.CW);
        } else {
            overlayPath.addRect(mFrameRect, Path.Direction.CW);
        }
        canvas.drawPath(overlayPath, overlayPaint);

        if (mCropMode == CropMode.CIRCLE) {
            canvas.drawCircle(mFrameRect.centerX(), mFrameRect.centerY(), mFrameRect.width() / 2f, framePaint);
        }
        canvas.drawRect(mFrameRect, framePaint);

        boolean touching = touchArea != NONE;
        if (guideShowMode == ShowMode.SHOW_ALWAYS || touching) {
            for (int i = 1; i <= 2; i++) {
                float x = mFrameRect.left + mFrameRect.width() * i / 3f;
                float y = mFrameRect.top + mFrameRect.height() * i / 3f;
                canvas.drawLine(x, mFrameRect.top, x, mFrameRect.bottom, guidePaint);
                canvas.drawLine(mFrameRect.left, y, mFrameRect.right, y, guidePaint);
            }
        }
        if (handleShowMode == ShowMode.SHOW_ALWAYS || touching) {
            canvas.drawCircle(mFrameRect.left, mFrameRect.top, handleRadius, handlePaint);
            canvas.drawCircle(mFrameRect.right, mFrameRect.top, handleRadius, handlePaint);
            canvas.drawCircle(mFrameRect.left, mFrameRect.bottom, handleRadius, handlePaint);
            canvas.drawCircle(mFrameRect.right, mFrameRect.bottom, handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || mFrameRect.isEmpty() || !isEnabled()) {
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
        if (near(x, y, mFrameRect.left, mFrameRect.top)) {
            return LEFT_TOP;
        } else if (near(x, y, mFrameRect.right, mFrameRect.top)) {
            return RIGHT_TOP;
        } else if (near(x, y, mFrameRect.left, mFrameRect.bottom)) {
            return LEFT_BOTTOM;
        } else if (near(x, y, mFrameRect.right, mFrameRect.bottom)) {
            return RIGHT_BOTTOM;
        } else if (mFrameRect.contains(x, y)) {
            return MOVE;
        }
        return NONE;
    }

    private boolean near(float x, float y, float cornerX, float cornerY) {
        return Math.hypot(x - cornerX, y - cornerY) <= touchRadius;
    }

    /** Moves the frame by dx, dy, stopping at the image's edges. */
    private void moveFrame(float dx, float dy) {
        dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(mImageRect.right - mFrameRect.right, dx));
        dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(mImageRect.bottom - mFrameRect.bottom, dy));
        mFrameRect.offset(dx, dy);
    }

    /**
     * Resizes the frame from the dragged corner to the finger, keeping the opposite corner where
     * it is, the ratio (not in FREE mode), a least size and the frame inside the image.
     */
    private void resizeFrame(float x, float y) {
        boolean right = touchArea == RIGHT_TOP || touchArea == RIGHT_BOTTOM;
        boolean bottom = touchArea == LEFT_BOTTOM || touchArea == RIGHT_BOTTOM;
        float anchorX = right ? mFrameRect.left : mFrameRect.right;
        float anchorY = bottom ? mFrameRect.top : mFrameRect.bottom;
        float ratio = ratio();
        float roomW = right ? mImageRect.right - anchorX : anchorX - mImageRect.left;
        float roomH = bottom ? mImageRect.bottom - anchorY : anchorY - mImageRect.top;

        if (mCropMode == CropMode.FREE) {
            float freeW = Math.min(Math.max(right ? x - anchorX : anchorX - x, Math.min(minFrameSize, roomW)), roomW);
            float freeH = Math.min(Math.max(bottom ? y - anchorY : anchorY - y, Math.min(minFrameSize, roomH)), roomH);
            float freeLeft = right ? anchorX : anchorX - freeW;
            float freeTop = bottom ? anchorY : anchorY - freeH;
            mFrameRect.set(freeLeft, freeTop, freeLeft + freeW, freeTop + freeH);
            return;
        }
        float w = Math.max(right ? x - anchorX : anchorX - x, (bottom ? y - anchorY : anchorY - y) * ratio);
        float least = Math.min(minFrameSize, Math.min(roomW, roomH * ratio));
        w = Math.max(w, least);
        w = Math.min(w, Math.min(roomW, roomH * ratio));
        float h = w / ratio;

        float left = right ? anchorX : anchorX - w;
        float top = bottom ? anchorY : anchorY - h;
        mFrameRect.set(left, top, left + w, top + h);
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
