/*
 * Shows a RecyclerView list of audio names taken from the public items list. Callers fill that
 * list and notify the adapter themselves, since it has no setter. Each row is inflated from
 * audio_item and bound in onBindViewHolder. An entry that is the "dammy" string becomes an
 * add-more row with a theme-tinted icon and no edit button. Every other row shows its edit button,
 * tagged with the row's string, so the shared editListener can read which item was tapped from the
 * clicked view's tag.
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
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public final class AudioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and mutable, and read on every bind, so callers must call a notify method after
     * changing it or the list and the rows drift apart.
     */
    public List<String> items = new ArrayList<>();
    View.OnClickListener editListener;
    private Context context;

    public AudioAdapter(Context context, View.OnClickListener editListener) {
        this.context = context;
        this.editListener = editListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflating into viewGroup with attachToRoot false keeps the parent's layout params while
        // leaving attachment to the RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.audio_item, viewGroup, false);
        return new AudioHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AudioHolder holder = (AudioHolder) viewHolder;
        // Only the "dammy" placeholder entry takes this branch. The tint comes from the
        // APP_COLOR_THEME preference, falling back to "#50B6FF", and parseColor throws on a
        // malformed stored value.
        if (items.get(position) == "dammy") {
            holder.imageView.setBackgroundResource(R.drawable.ic_addmore_image);

            holder.editButton.setVisibility(View.GONE);
            int color = Color.parseColor(AppUtils.getStringPref(context, "APP_COLOR_THEME", "#50B6FF"));
            holder.imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        } else {
            holder.editButton.setVisibility(View.VISIBLE);
            // Remove the add-more background and tint left by a recycled add-more row.
            holder.imageView.setBackgroundResource(0);
            holder.imageView.setColorFilter(null);
        }

        // Placeholder and normal rows alike get the tag and listener, so the click handler always
        // sees the row's current string even on a recycled holder.
        holder.editButton.setTag(items.get(position));
        holder.editButton.setOnClickListener(editListener);


        holder.nameText.setText(items.get(position));

    }


    public final class AudioHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView editButton;
        TextView nameText;

        public AudioHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.img);
            editButton = view.findViewById(R.id.img_l_edit);
            nameText = view.findViewById(R.id.txt_audio_name);
        }
    }

}
