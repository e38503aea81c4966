// Stand-in for the "ColorSeekBar" colour slider (com.android.colorSeekBar), a widget that no
// registry here serves. A bar of hues with a thumb; the colour under the thumb goes to the listener.
package com.android.colorSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The bar runs through the hues from red back to red; its position goes from 0 (left end) to 100
 * (right end). Dragging the thumb, or setColorBarPosition, reports the colour at the new position.
 */
public class ColorSeekBar extends View {

    /** Told of the colour (opaque ARGB) under the thumb whenever the thumb moves. */
    public interface OnColorChangeListener {
        void onColorChange(int color);
    }

    private static final int MAX_POSITION = 100;
    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF,
            0xFFFF00FF, 0xFFFF0000};

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private OnColorChangeListener listener;
    private int position;

    public ColorSeekBar(Context context) {
        this(context, null);
    }

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStrokeWidth(2f * getResources().getDisplayMetrics().density);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to a position from 0 to 100 and reports the colour there. */
    public void setColorBarPosition(int position) {
        moveTo(position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = Math.round(32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentHeight = h - getPaddingTop() - getPaddingBottom();
        float thumbRadius = contentHeight / 2f;
        float barHeight = contentHeight / 3f;
        float centerY = getPaddingTop() + contentHeight / 2f;
        bar.set(getPaddingLeft() + thumbRadius, centerY - barHeight / 2f,
                w - getPaddingRight() - thumbRadius, centerY + barHeight / 2f);
        barPaint.setShader(new LinearGradient(bar.left, 0, bar.right, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bar.width() <= 0) {
            return;
        }
        float corner = bar.height() / 2f;
        canvas.drawRoundRect(bar, corner, corner, barPaint);
        float thumbX = bar.left + bar.width() * position / MAX_POSITION;
        float radius = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - ringPaint.getStrokeWidth();
        thumbPaint.setColor(colorAt(position));
        canvas.drawCircle(thumbX, bar.centerY(), radius, thumbPaint);
        canvas.drawCircle(thumbX, bar.centerY(), radius, ringPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bar.width() <= 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the press itself picks a colour
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                moveTo(Math.round((event.getX() - bar.left) / bar.width() * MAX_POSITION));
                return true;
            default:
                return true;
        }
    }

    private void moveTo(int newPosition) {
        position = Math.max(0, Math.min(MAX_POSITION, newPosition));
        invalidate();
        if (listener != null) {
            listener.onColorChange(colorAt(position));
        }
    }

    /** The colour of the bar at a position: linear between the neighbouring hue stops. */
    private static int colorAt(int position) {
        float scaled = position / (float) MAX_POSITION * (HUES.length - 1);
        int index = Math.min((int) scaled, HUES.length - 2);
        float part = scaled - index;
        int from = HUES[index];
        int to = HUES[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * part),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * part),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * part));
    }
}
