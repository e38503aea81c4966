/*
 * Shows a horizontal RecyclerView strip of photo path strings, each with edit and delete buttons.
 * setItems copies a new list in and refreshes. The "dammy" entry is drawn as an add-more tile
 * tinted with the theme colour and has both buttons hidden. The edit button is tagged with the
 * row's path and the delete button with its position, so the two shared listeners learn which item
 * was tapped from the clicked view's tag.
 */
package com.pelvavex.photosuit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.images.ImageRequests;

import java.util.ArrayList;
import java.util.List;

public final class HorizontalPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> items = new ArrayList<>();
    View.OnClickListener editListener;
    View.OnClickListener deleteListener;
    private Context context;

    public HorizontalPhotoAdapter(Context context, View.OnClickListener editListener, View.OnClickListener deleteListener) {
        this.context = context;
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.horizontal_photo_item, viewGroup, false);
        return new HorizontalHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HorizontalHolder holder = (HorizontalHolder) viewHolder;
        // Each row, the placeholder included, starts a load of its string into the image view,
        // with the add-more drawable as the placeholder.
        ImageRequests.with(context).load(items.get(position)).placeholder(R.drawable.ic_addmore_image).into(holder.imageView);
        if (items.get(position) == "dammy") {
            holder.imageView.setBackgroundResource(R.drawable.ic_addmore_image);

            holder.editButton.setVisibility(View.GONE);
            holder.deleteButton.setVisibility(View.GONE);
            // The tint comes from the APP_COLOR_THEME preference with a "#50B6FF" default, and
            // parseColor throws if the stored string is malformed.
            int color = Color.parseColor(AppUtils.getStringPref(context, "APP_COLOR_THEME", "#50B6FF"));
            holder.imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        } else {
            ImageRequests.with(context).load(items.get(position)).placeholder(R.drawable.ic_addmore_image).into(holder.imageView);

            holder.editButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setVisibility(View.VISIBLE);
            // Clearing the filter removes a tint left over from a recycled placeholder row.
            holder.imageView.setColorFilter(null);
        }

        holder.editButton.setTag(items.get(position));
        holder.editButton.setOnClickListener(editListener);
        // The delete tag is the bind-time position as an Integer, so deleteListener can remove by
        // index. It matches the list only until the items change and the rows are rebound.
        holder.deleteButton.setTag(position);
        holder.deleteButton.setOnClickListener(deleteListener);
    }

    /**
     * Copies the caller's list, so later edits to it stay invisible until setItems is called
     * again.
     */
    public void setItems(ArrayList<String> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();

    }

    public final class HorizontalHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView editButton;
        public ImageView deleteButton;

        public HorizontalHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.img);
            editButton = view.findViewById(R.id.img_l_edit);
            deleteButton = view.findViewById(R.id.img_r_delete);
        }
    }

}
