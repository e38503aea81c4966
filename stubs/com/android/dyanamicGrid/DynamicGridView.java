// Stand-in for the reorderable grid DynamicGridView (com.android.dyanamicGrid), which no registry
// here serves. A GridView whose items can be dragged to a new place after a long press.
package com.android.dyanamicGrid;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The host starts a drag with startDragAtPosition (PhotoGrid does it from its long-press
 * listener). A picture of the item then follows the finger while the item's own cell stays empty;
 * when the picture's middle comes over another cell the item moves there in the adapter. Lifting
 * the finger ends the drag and tells the drop listener. Near the top or bottom edge the grid
 * scrolls. In edit mode the other items can wobble.
 */
public class DynamicGridView extends GridView {

    /** Told when a dragged item is let go. */
    public interface OnDropListener {
        void onActionDrop();
    }

    /** Told when a drag starts and each time the dragged item changes place. */
    public interface OnDragListener {
        void onDragStarted(int position);

        void onDragPositionsChanged(int oldPosition, int newPosition);
    }

    /** Set by the host while an item is being dragged. */
    public boolean editMode;
    /** Whether the items wobble while in edit mode. */
    public boolean wobbleInEditMode = true;
    /** Whether a long press may start a drag. */
    public boolean editModeEnabled = true;

    private OnDropListener dropListener;
    private OnDragListener dragListener;
    private final List<ObjectAnimator> wobbles = new ArrayList<>();
    private final Paint hoverPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    private int dragPosition = INVALID_POSITION;
    private Bitmap hoverBitmap;
    private final Rect hoverRect = new Rect();
    private final Rect startRect = new Rect();
    private float downX, downY;

    public DynamicGridView(Context context) {
        super(context);
    }

    public DynamicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDropListener(OnDropListener listener) {
        this.dropListener = listener;
    }

    public void setOnDragListener(OnDragListener listener) {
        this.dragListener = listener;
    }

    /**
     * Lifts the item at position: its picture follows the finger from the last press on the grid.
     */
    public void startDragAtPosition(int position) {
        View cell = getChildAt(position - getFirstVisiblePosition());
        if (cell == null || cell.getWidth() <= 0 || cell.getHeight() <= 0) {
            return;
        }
        hoverBitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        cell.draw(new Canvas(hoverBitmap));
        startRect.set(cell.getLeft(), cell.getTop(), cell.getRight(), cell.getBottom());
        hoverRect.set(startRect);
        hoverPaint.setAlpha(200);
        dragPosition = position;
        cell.setVisibility(INVISIBLE);
        if (dragListener != null) {
            dragListener.onDragStarted(position);
        }
        invalidate();
    }

    /** Starts the small back-and-forth turn of every shown item. */
    public void startWobbleAnimation() {
        for (int i = 0; i < getChildCount(); i++) {
            ObjectAnimator wobble = ObjectAnimator.ofFloat(getChildAt(i), View.ROTATION, -2f, 2f);
            wobble.setDuration(180);
            wobble.setRepeatMode(ValueAnimator.REVERSE);
            wobble.setRepeatCount(ValueAnimator.INFINITE);
            wobble.start();
            wobbles.add(wobble);
        }
    }

    /** Stops the wobble; with resetRotation the items are turned straight again. */
    public void stopWobble(boolean resetRotation) {
        for (ObjectAnimator wobble : wobbles) {
            wobble.cancel();
            if (resetRotation) {
                ((View) wobble.getTarget()).setRotation(0f);
            }
        }
        wobbles.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragPosition != INVALID_POSITION) {
                    int dx = Math.round(event.getX() - downX);
                    int dy = Math.round(event.getY() - downY);
                    hoverRect.set(startRect);
                    hoverRect.offset(dx, dy);
                    moveIfOverOtherCell();
                    scrollNearEdge();
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragPosition != INVALID_POSITION) {
                    endDrag();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    private void moveIfOverOtherCell() {
        int target = pointToPosition(hoverRect.centerX(), hoverRect.centerY());
        ListAdapter adapter = getAdapter();
        if (target == INVALID_POSITION || target == dragPosition || !(adapter instanceof BaseGridAdapter)) {
            return;
        }
        int old = dragPosition;
        dragPosition = target;
        ((BaseGridAdapter) adapter).reorderItems(old, target);
        if (dragListener != null) {
            dragListener.onDragPositionsChanged(old, target);
        }
    }

    private void scrollNearEdge() {
        int step = hoverRect.height() / 4;
        if (hoverRect.top < 0) {
            smoothScrollBy(-step, 0);
        } else if (hoverRect.bottom > getHeight()) {
            smoothScrollBy(step, 0);
        }
    }

    private void endDrag() {
        dragPosition = INVALID_POSITION;
        if (hoverBitmap != null) {
            hoverBitmap.recycle();
            hoverBitmap = null;
        }
        requestLayout();
        invalidate();
        if (dropListener != null) {
            dropListener.onActionDrop();
        }
    }

    /** After each layout only the dragged item's cell, wherever it now is, stays empty. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(first + i == dragPosition ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverBitmap != null) {
            canvas.drawBitmap(hoverBitmap, null, hoverRect, hoverPaint);
        }
    }
}
