// Stand-in for the colour wheel view of the QuadFlask colour picker (com.flask.colorpicker), which
// no registry here serves. A round wheel of colour dots: the hue goes round, the saturation grows
// from the white middle out to the rim; the lightness is set from outside (the dialog's slider).
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen colour is hue and saturation from the wheel, value from the lightness, and the alpha.
 * Touching the wheel chooses the nearest dot; every change is told to colorChangedListeners.
 */
public class ColorPickerView extends View {

    /** How the dots are laid out. FLOWER: rings of dots that grow larger toward the rim. */
    public enum WHEEL_TYPE {
        /**
         * FLOWER is the only value in this stub; the library's enum also has CIRCLE.
         */
        FLOWER
    }

    /** Told every change of the chosen colour. */
    public List<OnColorChangedListener> colorChangedListeners = new ArrayList<>();

    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private int alpha = 255;

    public ColorPickerView(Context context) {
        super(context);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    /** FLOWER, the only layout, is always drawn. */
    public void setWheelType(WHEEL_TYPE wheelType) {
    }

    /** The number of rings of dots, the middle dot included (at least 2). */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    /** Chooses a colour without telling the listeners (the colour the picker opens on). */
    public void setInitialColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color);
        invalidate();
    }

    /** Sets the value (0 dark - 1 full) of the chosen colour and of the whole wheel. */
    public void setLightness(float lightness) {
        this.lightness = Math.max(0f, Math.min(1f, lightness));
        invalidate();
        notifyChanged();
    }

    public float getLightness() {
        return lightness;
    }

    public int getSelectedColor() {
        return Color.HSVToColor(alpha, new float[]{hue, saturation, lightness});
    }

    /** The text colour of a colour code field, which the dialog here does not have. */
    public void setColorEditTextColor(int color) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(250 * getResources().getDisplayMetrics().density);
        int width = resolveSize(wanted, widthMeasureSpec);
        int height = resolveSize(wanted, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float rim = Math.min(cx, cy);
        float step = rim / density;
        float[] hsv = {0f, 0f, lightness};
        float nearest = Float.MAX_VALUE;
        float selX = cx, selY = cy, selR = 0f;
        // Where the chosen colour lies on the wheel; the dot nearest to it gets the ring.
        float chosenRadius = saturation * (density - 1) * step;
        float chosenX = cx + chosenRadius * (float) Math.cos(Math.toRadians(hue));
        float chosenY = cy + chosenRadius * (float) Math.sin(Math.toRadians(hue));
        for (int ring = 0; ring < density; ring++) {
            float sat = ring / (float) (density - 1);
            float ringRadius = ring * step;
            float dotRadius = dotRadius(ring, step);
            int dots = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * ringRadius / (2.2f * dotRadius)));
            for (int i = 0; i < dots; i++) {
                float dotHue = 360f * i / dots;
                hsv[0] = dotHue;
                hsv[1] = sat;
                dotPaint.setColor(Color.HSVToColor(hsv));
                float x = cx + ringRadius * (float) Math.cos(Math.toRadians(dotHue));
                float y = cy + ringRadius * (float) Math.sin(Math.toRadians(dotHue));
                canvas.drawCircle(x, y, dotRadius, dotPaint);
                float distance = (float) Math.hypot(x - chosenX, y - chosenY);
                if (distance < nearest) {
                    nearest = distance;
                    selX = x;
                    selY = y;
                    selR = dotRadius;
                }
            }
        }
        ringPaint.setColor(lightness > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(selX, selY, selR + ringPaint.getStrokeWidth(), ringPaint);
    }

    /** FLOWER: the dots grow from a quarter of a ring step in the middle to nearly half at the rim. */
    private float dotRadius(int ring, float step) {
        return step * (0.25f + 0.2f * ring / (density - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                chooseAt(event.getX(), event.getY());
                if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            default:
                return true;
        }
    }

    /** Takes the hue and saturation of the dot nearest to a point (snapped to the rings). */
    private void chooseAt(float x, float y) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = Math.min(cx, cy) / density;
        float distance = (float) Math.hypot(x - cx, y - cy);
        int ring = Math.min(density - 1, Math.round(distance / step));
        float newSaturation = ring / (float) (density - 1);
        float newHue = hue;
        if (ring > 0) {
            float dotRadius = dotRadius(ring, step);
            int dots = Math.max(6, (int) (2 * Math.PI * ring * step / (2.2f * dotRadius)));
            float angle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
            if (angle < 0) {
                angle += 360f;
            }
            newHue = (Math.round(angle / 360f * dots) % dots) * 360f / dots;
        }
        if (newHue != hue || newSaturation != saturation) {
            hue = newHue;
            saturation = newSaturation;
            invalidate();
            notifyChanged();
        }
    }

    private void notifyChanged() {
        int color = getSelectedColor();
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(color);
        }
    }
}
