/*
 * Shows saved wallpapers one at a time, stepping through the list that AppUtils.fetchImageData
 * gives. startPos is the shared cursor. showImage moves it only when the new position lies within
 * both total and the fetched list. showCurrentImage then draws the page label and loads the saved
 * file by its id.
 */
package com.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.ImageData;
import com.android.utils.AppUtils;
import com.google.gson.Gson;
import com.pelvavex.photosuit.images.ImageLoader;

import java.util.ArrayList;

/**
 * The downloaded wallpapers at full size, from the saved files. Arguments from DownLoadFragmant:
 * "start" (position in the downloads list), "total" (its length), both as strings, and "Category"
 * (the tapped image as Gson JSON, shown first). Previous and next step through the list.
 */
public class ImageViewsFragmant extends Fragment {

    private final ArrayList<ImageData> imageDataList = new ArrayList<ImageData>();
    private ImageData imageData;
    /**
     * startPos is zero-based; total bounds the stepping and is printed in the label.
     */
    private int startPos = 0, total = 0;

    private ImageView fullPhoto;
    private TextView pageText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        if (data != null) {
            // Both numbers arrive as decimal strings and are parsed here; a non-numeric value
            // makes parseInt throw.
            if (data.containsKey("start"))
                startPos = Integer.parseInt(data.getString("start"));
            if (data.containsKey("total"))
                total = Integer.parseInt(data.getString("total"));
            if (data.containsKey("Category"))
                imageData = new Gson().fromJson(data.getString("Category"), ImageData.class);
        }
        // Read once here, so files saved later are not in the list until the fragment is created
        // again.
        imageDataList.addAll(AppUtils.fetchImageData());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_views, container, false);
        fullPhoto = rootView.findViewById(R.id.imgFullPhoto);
        pageText = rootView.findViewById(R.id.txt_page);
        FrameLayout previousFrame = rootView.findViewById(R.id.frm_previous);
        FrameLayout nextFrame = rootView.findViewById(R.id.frm_next);
        previousFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back from the current position.
                showImage(startPos - 1);
            }
        });
        nextFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showImage(startPos + 1);
            }
        });
        // The tapped image is shown as given, labelled with startPos. Previous and next then step
        // from startPos in the fetched list.
        if (imageData != null) {
            showCurrentImage();
        } else {
            showImage(startPos);
        }
        return rootView;
    }

    /** Moves to the position when it holds an image; at either end nothing changes. */
    private void showImage(int position) {
        // Both bounds apply: with total 5 and four fetched entries, position 4 is ignored.
        if (position < 0 || position >= total || position >= imageDataList.size()) {
            return;
        }
        startPos = position;
        imageData = imageDataList.get(position);
        showCurrentImage();
    }

    private void showCurrentImage() {
        // The label is one-based: startPos 0 of 5 reads "1 / 5".
        pageText.setText((startPos + 1) + " / " + total);
        ImageLoader.getInstance().displayImage("file://" + AppUtils.getDownloadedPath(imageData.id), fullPhoto);
    }
}
