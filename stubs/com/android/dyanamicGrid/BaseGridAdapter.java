// Stand-in for the adapter base of the reorderable grid (com.android.dyanamicGrid), which no
// registry here serves. It holds its own copy of the items, in the order the user drags them into.
package com.android.dyanamicGrid;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The items are copied at construction, so the caller's list can change (PhotoGrid clears its list
 * and refills it from these items) without touching the grid's order.
 */
public abstract class BaseGridAdapter extends BaseAdapter {

    protected Context mContext;
    /** The items in their current order. */
    public List<Object> items = new ArrayList<>();

    public BaseGridAdapter(Context context, List<?> items) {
        this.mContext = context;
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /** Moves the item at from to position to, shifting the ones between. */
    void reorderItems(int from, int to) {
        if (from == to) {
            return;
        }
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }
}
