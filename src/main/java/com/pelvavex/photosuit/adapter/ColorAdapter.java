/*
 * Feeds an AdapterView with colour swatches built from ColorItem entries. setItems replaces the
 * whole list and triggers a redraw. getView reuses row views through a ColorHolder stored in the
 * view's tag, paints the swatch from the item's colour string and shows the check mark only for
 * selected items. Selection lives in the items themselves, so callers flip ColorItem.selected and
 * then refresh the adapter.
 */
package com.pelvavex.photosuit.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.photosuit.model.ColorItem;

import java.util.ArrayList;

public final class ColorAdapter extends BaseAdapter {
	
	private String tag = getClass().getSimpleName();

	private ArrayList<ColorItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Activity activity;

	public ColorAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	/**
	 * Typed accessor behind getItem; a position outside 0..getCount()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public ColorItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when the list is
		// reordered.
		return position;
	}

	/**
	 * Copies the entries into the adapter's own list, so later edits to the caller's list are not
	 * seen. A null argument throws inside addAll, is caught, and leaves the list empty;
	 * notifyDataSetChanged runs either way.
	 */
	public void setItems(ArrayList<ColorItem> items) {
		try {
			this.items.clear();
			this.items.addAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}
		notifyDataSetChanged();
	}
	
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ColorHolder holder;
		if (convertView == null) {

			// A null parent drops the parent's layout params, which is what the lint suppression
			// above covers.
			convertView = inflater.inflate(R.layout.row_item_color, null);
			holder = new ColorHolder();
			holder.colorView = convertView.findViewById(R.id.iv_color);
			holder.selectedView = convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder);
		} else {
			holder = (ColorHolder) convertView.getTag();
		}
		try {
			// value must be a string Color.parseColor accepts, such as "#FF0000". A bad value
			// throws and is logged, and the recycled row keeps what it last showed.
			holder.colorView.setBackgroundColor(Color.parseColor(items.get(position).value));
			if (items.get(position).selected) {
				holder.selectedView.setVisibility(View.VISIBLE);
			} else {
				holder.selectedView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	public final class ColorHolder {
		ImageView colorView;
		ImageView selectedView;
	}

}
