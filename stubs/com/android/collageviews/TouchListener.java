// Stand-in for the collage touch listener (com.android.collageviews), part of a widget set that no
// registry here serves. One finger drags the view it is set on, two fingers scale and turn it.
package com.android.collageviews;

import android.view.MotionEvent;
import android.view.View;

/**
 * Moves, scales and rotates the touched view through its translation, scale and rotation, and
 * passes each event on to the callback. Points are taken in the parent's frame (the event mapped
 * through the view's own transform), so the gesture stays steady while the view changes under it.
 */
public class TouchListener implements View.OnTouchListener {

    private final TouchCallback callback;
    private float lastX, lastY;
    private float lastSpan, lastAngle;

    public TouchListener(TouchCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        MotionEvent mapped = MotionEvent.obtain(event);
        mapped.transform(view.getMatrix());
        switch (mapped.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = mapped.getX(0);
                lastY = mapped.getY(0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                startStep(mapped, mapped.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                        ? mapped.getActionIndex() : -1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mapped.getPointerCount() >= 2) {
                    float midX = (mapped.getX(0) + mapped.getX(1)) / 2f;
                    float midY = (mapped.getY(0) + mapped.getY(1)) / 2f;
                    float span = span(mapped);
                    float angle = angle(mapped);
                    if (lastSpan > 0f && span > 0f) {
                        float factor = span / lastSpan;
                        view.setScaleX(view.getScaleX() * factor);
                        view.setScaleY(view.getScaleY() * factor);
                    }
                    view.setRotation(view.getRotation() + angle - lastAngle);
                    view.setTranslationX(view.getTranslationX() + midX - lastX);
                    view.setTranslationY(view.getTranslationY() + midY - lastY);
                    lastX = midX;
                    lastY = midY;
                    lastSpan = span;
                    lastAngle = angle;
                } else {
                    float x = mapped.getX(0);
                    float y = mapped.getY(0);
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
            default:
                break;
        }
        mapped.recycle();
        if (callback != null) {
            callback.onTouch(event);
        }
        return true;
    }

    /**
     * Takes new reference points when a finger comes or goes, leaving out the pointer at
     * liftedIndex (-1 when none lifts), so the view does not jump.
     */
    private void startStep(MotionEvent mapped, int liftedIndex) {
        int first = -1, second = -1;
        for (int i = 0; i < mapped.getPointerCount() && second < 0; i++) {
            if (i == liftedIndex) {
                continue;
            }
            if (first < 0) {
                first = i;
            } else {
                second = i;
            }
        }
        if (second >= 0) {
            lastX = (mapped.getX(first) + mapped.getX(second)) / 2f;
            lastY = (mapped.getY(first) + mapped.getY(second)) / 2f;
            float dx = mapped.getX(second) - mapped.getX(first);
            float dy = mapped.getY(second) - mapped.getY(first);
            lastSpan = (float) Math.hypot(dx, dy);
            lastAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        } else if (first >= 0) {
            lastX = mapped.getX(first);
            lastY = mapped.getY(first);
        }
    }

    private static float span(MotionEvent e) {
        return (float) Math.hypot(e.getX(1) - e.getX(0), e.getY(1) - e.getY(0));
    }

    private static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }
}
