// Stand-in for the "StickerView" widget (com.android.stickerview), which no registry here serves.
// A layer over the photo that holds stickers; a finger moves one, two fingers scale and turn it.
package com.android.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws its stickers over its own content, the last added on top, and outlines the current one
 * while unlocked. A locked view draws no outline and lets touches through, so a snapshot taken then
 * holds only the stickers.
 */
public class StickerView extends FrameLayout {

    /** Set by the screens that host the view; nothing is asked of it. */
    public interface OnStickerListener {
    }

    public OnStickerListener onStickerListener;

    private final List<DrawableSticker> stickers = new ArrayList<>();
    /** Added before the view had a size; placed at the next layout. */
    private final List<DrawableSticker> unplaced = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawableSticker current;
    private boolean locked;

    private final PointF last = new PointF();
    private float lastSpan, lastAngle;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gets the outline paint ready: a thin white line, sized for the screen's density.
     */
    public void setup() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
        invalidate();
    }

    /** Locked: no outline, no touch handling. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /**
     * Adds a sticker in the middle of the view, scaled down to half the view's smaller side when
     * larger, and makes it the current one.
     */
    public void addSticker(DrawableSticker sticker) {
        stickers.add(sticker);
        current = sticker;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            unplaced.add(sticker);
        }
        invalidate();
    }

    /** Drops every sticker. */
    public void removeAllStickers() {
        stickers.clear();
        unplaced.clear();
        current = null;
        invalidate();
    }

    /**
     * Puts a new drawable in the current sticker's place: same centre, width and angle. With no
     * sticker yet it is added.
     */
    public void replaceSticker(DrawableSticker sticker) {
        if (current == null) {
            addSticker(sticker);
            return;
        }
        sticker.matrix.set(current.matrix);
        float ratio = current.getWidth() / (float) sticker.getWidth();
        sticker.matrix.preScale(ratio, ratio);
        // Keeps the centre where it was when the new drawable's proportions differ.
        float[] oldCentre = {current.getWidth() / 2f, current.getHeight() / 2f};
        current.matrix.mapPoints(oldCentre);
        float[] newCentre = {sticker.getWidth() / 2f, sticker.getHeight() / 2f};
        sticker.matrix.mapPoints(newCentre);
        sticker.matrix.postTranslate(oldCentre[0] - newCentre[0], oldCentre[1] - newCentre[1]);
        int index = stickers.indexOf(current);
        stickers.set(index, sticker);
        if (unplaced.remove(current)) {
            unplaced.add(sticker);
        }
        current = sticker;
        invalidate();
    }

    private void place(DrawableSticker sticker) {
        float limit = Math.min(getWidth(), getHeight()) / 2f;
        float scale = Math.min(1f, limit / Math.max(sticker.getWidth(), sticker.getHeight()));
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2f,
                (getHeight() - sticker.getHeight() * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // Placed stickers keep their distance from the middle (the screens centre this view
            // and resize it to the photo).
            if (oldw > 0 && oldh > 0) {
                for (DrawableSticker sticker : stickers) {
                    if (!unplaced.contains(sticker)) {
                        sticker.matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
                    }
                }
            }
            for (DrawableSticker sticker : unplaced) {
                place(sticker);
            }
            unplaced.clear();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!locked && current != null) {
            float[] c = current.corners();
            for (int i = 0; i < 4; i++) {
                int j = (i + 1) % 4;
                canvas.drawLine(c[i * 2], c[i * 2 + 1], c[j * 2], c[j * 2 + 1], borderPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a press on a sticker is taken; elsewhere the touch goes to the views below.
                DrawableSticker touched = stickerAt(event.getX(), event.getY());
                if (touched == null) {
                    return false;
                }
                current = touched;
                stickers.remove(touched);
                stickers.add(touched);
                last.set(event.getX(), event.getY());
                getParent().requestDisallowInterceptTouchEvent(true);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() >= 2) {
                    startTwoFingers(event, 0, 1);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                restartAfterLift(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (current == null) {
                    return true;
                }
                if (event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float span = span(event, 0, 1);
                    float angle = angle(event, 0, 1);
                    current.matrix.postTranslate(midX - last.x, midY - last.y);
                    if (lastSpan > 0f && span > 0f) {
                        float factor = span / lastSpan;
                        current.matrix.postScale(factor, factor, midX, midY);
                    }
                    current.matrix.postRotate(angle - lastAngle, midX, midY);
                    last.set(midX, midY);
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    current.matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    last.set(event.getX(), event.getY());
                }
                invalidate();
                return true;
            default:
                return true;
        }
    }

    private DrawableSticker stickerAt(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void startTwoFingers(MotionEvent event, int first, int second) {
        last.set((event.getX(first) + event.getX(second)) / 2f, (event.getY(first) + event.getY(second)) / 2f);
        lastSpan = span(event, first, second);
        lastAngle = angle(event, first, second);
    }

    /** Takes new reference points from the fingers that stay, so the sticker does not jump. */
    private void restartAfterLift(MotionEvent event) {
        int lifted = event.getActionIndex();
        int[] staying = new int[2];
        int count = 0;
        for (int i = 0; i < event.getPointerCount() && count < 2; i++) {
            if (i != lifted) {
                staying[count++] = i;
            }
        }
        if (count == 2) {
            startTwoFingers(event, staying[0], staying[1]);
        } else if (count == 1) {
            last.set(event.getX(staying[0]), event.getY(staying[0]));
        }
    }

    private static float span(MotionEvent e, int first, int second) {
        return (float) Math.hypot(e.getX(second) - e.getX(first), e.getY(second) - e.getY(first));
    }

    private static float angle(MotionEvent e, int first, int second) {
        return (float) Math.toDegrees(Math.atan2(e.getY(second) - e.getY(first), e.getX(second) - e.getX(first)));
    }
}
