/*
 * Feeds an AdapterView with frame previews built from FrameItem entries. setItems copies a new
 * list in and refreshes. getView recycles rows via a FrameHolder in the view tag, clears the old
 * picture, and passes each item's value and target view to the shared ImageLoader. It then shows
 * the selection overlay only for selected frames.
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
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.model.FrameItem;

import java.util.ArrayList;

public final class FrameAdapter extends BaseAdapter {
	
	private String tag = getClass().getSimpleName();
	private ArrayList<FrameItem> items = new ArrayList<>();
	private LayoutInflater inflater;
	private Activity activity;

	public FrameAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	 * Clears and copies. A null list is caught after clear(), so the adapter ends up empty, and
	 * the views still refresh.
	 */
	public void setItems(ArrayList<FrameItem> items) {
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
		FrameHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_item_frames, null);
			holder = new FrameHolder();
			holder.imageView = convertView.findViewById(R.id.iv_main_gallery);
			holder.selectedView = convertView.findViewById(R.id.iv_selected);

			convertView.setTag(holder);
		} else {
			holder = (FrameHolder) convertView.getTag();
		}
		try {
			// The previous frame is wiped from the recycled view before the new one is requested,
			// so a stale image is not left showing.
			holder.imageView.setImageResource(0);
			holder.imageView.setImageBitmap(null);

			// The item's value and the target view go to the ImageLoader singleton, which does the
			// loading.
			ImageLoader.getInstance().displayImage(items.get(position).value, holder.imageView);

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

	public final class FrameHolder {

		ImageView imageView;
		ImageView selectedView;
	}

}
