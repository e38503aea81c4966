/*
 * Fetches the wallpaper list from the server and shows it as a grid of thumbnails sized from the
 * screen width. onCreateView builds the grid and starts loadWallpapers. Its callback parses the
 * JSON with Gson, replaces the contents of imageDataList and notifies the adapter, so that one
 * list is shared by the adapter, the click listener and both callbacks. A failed request keeps the
 * previous list. A tap turns the item back into JSON and asks DashboardActivity to switch to the
 * detail fragment.
 */
package com.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ImageData;
import com.android.utils.ShareIntentHelper;
import com.app.wallpaper.DashboardActivity;
import com.google.gson.Gson;
import com.pelvavex.photosuit.http.HttpRequest;
import com.pelvavex.photosuit.http.ResponseCallback;
import com.pelvavex.photosuit.images.ImageLoader;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.photosuit.strings.ShiftDecoder;
import com.pelvavex.photosuit.strings.WallpaperUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * The dashboard's wallpaper list: the server's wallpapers (a JSON array of ImageData at
 * "wallpapers/list" under the server address) as a grid of thumbnails. A tap opens
 * ImageDetailsFragmant with that photo.
 */
public class DashBoardFragmant extends Fragment {
    private final String logTag = this.getClass().getSimpleName();

    /**
     * Fallback thumbnail size until onCreate replaces it with half the screen width.
     */
    int imageSize = 720;
    ImageLoader imageLoader;
    ArrayList<ImageData> imageDataList = new ArrayList<ImageData>();

    private GridView gridView;
    private ProgressBar progressBar;
    private TextView emptyText;
    private WallpaperAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSize = ShareIntentHelper.getImageSize(getActivity());
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        gridView = rootView.findViewById(R.id.grid_wallpapers);
        progressBar = rootView.findViewById(R.id.progress_wallpapers);
        emptyText = rootView.findViewById(R.id.txt_empty);
        adapter = new WallpaperAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid positions index imageDataList directly, since the adapter serves the same
                // list.
                openDetails(imageDataList.get(position));
            }
        });
        // Runs each time the view is created, so a recreated view always asks the server again.
        loadWallpapers(getActivity());
        return rootView;
    }

    /**
     * Called by DashboardActivity when the list is on screen again: asks the server for the list
     * anew.
     */
    public void refresh(DashboardActivity activity) {
        loadWallpapers(activity);
    }

    private void loadWallpapers(Context context) {
        // The progress bar shows and the empty text hides until the answer arrives.
        progressBar.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        // The list URL is the address from ShiftDecoder.baseUrl() followed by "wallpapers/list".
        new HttpRequest().request(context, ShiftDecoder.baseUrl() + "wallpapers/list", null, new ResponseCallback() {
            @Override
            public void onSuccess(byte[] responseData) {
                progressBar.setVisibility(View.GONE);
                List<ImageData> list = null;
                try {
                    // The body is decoded as UTF-8. An empty body or malformed JSON leaves list
                    // null, which ends as an empty grid.
                    list = new Gson().fromJson(new String(responseData, "UTF-8"), new TypeToken<List<ImageData>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleared before adding, so a refresh replaces the entries instead of appending
                // duplicates.
                imageDataList.clear();
                if (list != null) {
                    imageDataList.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // The empty text shows only when the parsed list has no entries.
                emptyText.setVisibility(imageDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable error) {
                Log.e(logTag, "wallpaper list: " + error);
                progressBar.setVisibility(View.GONE);
                // On failure the last loaded list stays on screen; the empty text shows only if
                // nothing was ever loaded.
                emptyText.setVisibility(imageDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void openDetails(ImageData imageData) {
        // With any other host activity the tap does nothing.
        if (getActivity() instanceof DashboardActivity) {
            DashboardActivity activity = (DashboardActivity) getActivity();
            ImageDetailsFragmant fragment = new ImageDetailsFragmant();
            Bundle bundle = new Bundle();
            // ImageDetailsFragmant.onCreate reads this "Category" string back into an ImageData.
            bundle.putString("Category", new Gson().toJson(imageData));
            fragment.setArguments(bundle);
            activity.switchFragment(fragment, "ImageDetailsFragmant");
        }
    }

    /** Thumbnail tiles, two a row, each a little taller than wide. */
    private final class WallpaperAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imageDataList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageDataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = (ImageView) convertView;
            if (imageView == null) {
                imageView = new ImageView(parent.getContext());
                // Tiles are half the grid width wide and a third taller than that, e.g. a
                // 1080-pixel grid gives 540 by 720. Before the first layout the width is 0 and the
                // height wraps its content.
                int width = parent.getWidth() / 2;
                imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                        width > 0 ? width * 4 / 3 : AbsListView.LayoutParams.WRAP_CONTENT));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // A recycled view may still have a pending load for its old position; cancelling
                // it keeps that image from landing on the new one.
                imageLoader.cancelDisplayTask(imageView);
            }
            // The placeholder shows until the thumbnail arrives.
            imageView.setImageResource(R.drawable.home_bg);
            imageLoader.displayImage(WallpaperUrls.buildImageUrl(imageDataList.get(position), imageSize, true), imageView);
            return imageView;
        }
    }
}
