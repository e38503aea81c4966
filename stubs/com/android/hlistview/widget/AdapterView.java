// Stand-in for the adapter-view base of the horizontal list widget (com.android.hlistview.widget),
// which no registry here serves. Its click listener is OnItemClickListener, told of a click by
// onItemClick(parent, position).
package com.android.hlistview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A view that shows the items of an adapter and reports a click on one of them.
 */
public abstract class AdapterView<T extends Adapter> extends FrameLayout {

    /** Told which item was clicked, and in which view. */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, int position);
    }

    private OnItemClickListener itemClickListener;

    public AdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setAdapter(T adapter);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Reports a click on the item at position to the listener, if one is set. */
    void performItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(this, position);
        }
    }
}
