/*
 * Feeds an AdapterView with effect thumbnails built from EffectItem entries. setItems swaps in a
 * copied list and refreshes. getView recycles rows through an EffectHolder kept in the view tag
 * and looks up each item's drawable by name at bind time. It marks selected items with a visible
 * overlay. Callers change EffectItem.selected and refresh to move the mark.
 */
package com.pelvavex.photosuit.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.photosuit.model.EffectItem;

import java.util.ArrayList;

public final class EffectAdapter extends BaseAdapter {
	
	private String tag = getClass().getSimpleName();
	private ArrayList<EffectItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Activity activity;

	public EffectAdapter(Activity activity) {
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
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Replaces the list with a copy of the argument. Null is caught after clear(), leaving the
	 * list empty, and the views are refreshed regardless.
	 */
	public void setItems(ArrayList<EffectItem> items) {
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
		EffectHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.row_item_effect, null);
			holder = new EffectHolder();
			holder.imageView = convertView.findViewById(R.id.iv_main_gallery);
			holder.selectedView = convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder);
		} else {
			holder = (EffectHolder) convertView.getTag();
		}
		try {
			// Clearing both the resource and the bitmap first stops a recycled row from showing
			// the previous effect while this one is resolved.
			holder.imageView.setImageResource(0);
			holder.imageView.setImageBitmap(null);
			// value is a drawable resource name resolved at run time in this app's package.
			// getIdentifier returns 0 when no drawable matches, and setImageResource(0) then
			// leaves the image empty.
			int resId = activity.getResources().getIdentifier(items.get(position).value, "drawable", activity.getPackageName());
			holder.imageView.setImageResource(resId);
			// The overlay is set explicitly both ways because a recycled view may still carry
			// another item's state.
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

	public final class EffectHolder {
		ImageView imageView;
		ImageView selectedView;
	}

}
