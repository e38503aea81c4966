/*
 * Feeds an AdapterView with font previews built from FontItem entries. setItems copies in a new
 * list and refreshes. getView reuses rows through a FontHolder in the view tag, renders a fixed
 * sample in each item's typeface, and shows a marker for selected fonts. Selection state is read
 * from the items on every bind.
 */
package com.pelvavex.photosuit.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.pelvavex.photosuit.model.FontItem;

import java.util.ArrayList;

public final class FontAdapter extends BaseAdapter {
	
	private String tag = getClass().getSimpleName();

	private ArrayList<FontItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Activity activity;

	public FontAdapter(Activity activity) {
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
	
	public FontItem getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Clears, then copies the argument. Null throws in addAll and is caught, which leaves an empty
	 * list, and the views are refreshed in both cases.
	 */
	public void setItems(ArrayList<FontItem> items) {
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
		FontHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.row_item_text, null);
			holder = new FontHolder();
			holder.fontText = convertView.findViewById(R.id.txt_font_style);
			holder.selectedView = convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder);
		} else {
			holder = (FontHolder) convertView.getTag();
		}
		try {
			// Every row shows the same "Aa" sample, so only the typeface tells the fonts apart.
			holder.fontText.setText("Aa");
			// value is a path inside the app's assets, and a fresh Typeface is created on each
			// bind. A missing or unreadable asset throws, which the catch below logs; that also
			// skips the selection update for the row.
			holder.fontText.setTypeface(Typeface.createFromAsset(activity.getAssets(), items.get(position).value));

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

	public final class FontHolder {
		TextView fontText;
		ImageView selectedView;
	}

}
