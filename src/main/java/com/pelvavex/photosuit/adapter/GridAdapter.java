/*
 * Supplies cells for a dynamic grid built on BaseGridAdapter, whose constructor takes the item
 * list and which provides mContext and getItem. getView reuses cells through a GridHolder kept in
 * the view tag. It hands each item's string form, used as a photo path, to ImageRequests with
 * app_image_default as the placeholder.
 */
package com.pelvavex.photosuit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.dyanamicGrid.BaseGridAdapter;
import com.pelvavex.photosuit.images.ImageRequests;

import java.util.List;

public final class GridAdapter extends BaseGridAdapter {

    Context context;

    public GridAdapter(Context context, List<?> items) {
        super(context, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        GridHolder holder;
        //check to see if we have a view
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating with a null parent skips the parent's layout params for the cell.
            view = inflater.inflate(R.layout.item_photo_grid, null);
            //set up the holder
            holder = new GridHolder(view);
            view.setTag(holder);
        } else {
            //get holder back
            holder = (GridHolder) view.getTag();
        }
        //get the current item to be displayed
        String photoPath = getItem(position).toString();

        ImageRequests.with(context).load(photoPath).placeholder(R.drawable.app_image_default).into(holder.imageView);

        return view;
    }

    private final class GridHolder {
        private TextView titleView;
        ImageView imageView;

        private GridHolder(View view) {
            titleView = view.findViewById(R.id.item_title);
            imageView = view.findViewById(R.id.item_img);
        }
    }

}
