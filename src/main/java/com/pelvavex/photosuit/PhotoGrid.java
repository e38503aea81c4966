/*
 * Lets the user reorder images in a three-column drag grid before editing. The paths come from
 * "crop_array" with the "dammy" entry removed and feed a GridAdapter. A long press starts a drag
 * in edit mode, and dropping the item ends it. Pressing done or back reads the adapter's current
 * order into imagePaths and opens VedioEdit with that list and the incoming video path. Banner and
 * interstitial ads are requested only when a network is available.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.dyanamicGrid.DynamicGridView;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.adapter.GridAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoGrid extends LocalBaseActivity {
    ArrayList<String> imagePaths;
    ImageView doneButton;
    private DynamicGridView gridView;
    GridAdapter adapter;
    private String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_grid);

        imagePaths = getIntent().getStringArrayListExtra("crop_array");
        videoPath = getIntent().getStringExtra("video_path");

        // List.remove(Object) drops only the first "dammy" entry; saveOrderAndOpenEditor later
        // strips any that come back from the adapter.
        imagePaths.remove("dammy");
        doneButton = findViewById(R.id.btn_done);

        adapter = new GridAdapter(this, imagePaths);
        AppUtils.putStringPref(PhotoGrid.this, "help_video", "0");
        AppUtils.putStringPref(PhotoGrid.this, "help_video_edit", "0");

        //init
        gridView = findViewById(R.id.dynamic_grid);

        gridView.setNumColumns(3);
        gridView.setAdapter(adapter);

        gridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public final void onActionDrop() {
                // Leave edit mode once the dragged item is dropped.
                gridView.editMode = false;
                // Lets parent views intercept touches again now that no item is being dragged.
                gridView.requestDisallowInterceptTouchEvent(false);

                // Wobble calls are limited to API level 11 and up and to grids set to wobble in
                // edit mode, the same check used when the drag starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && gridView.wobbleInEditMode) {
                    gridView.stopWobble(true);
                }
            }
        });

        gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public final void onDragStarted(int position) {
                Log.d(logTag, "drag started at position " + position);
            }

            @Override
            public final void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(logTag, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public final boolean onItemLongClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Enter edit mode and start dragging the pressed item.
                if (gridView.editModeEnabled) {
                    // Keeps parent views from taking the touch stream while the item is dragged.
                    gridView.requestDisallowInterceptTouchEvent(true);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && gridView.wobbleInEditMode) {
                        gridView.startWobbleAnimation();
                    }
                    // -1 means no item lies under the press; edit mode is still turned on in that
                    // case.
                    if (position != -1) {
                        gridView.startDragAtPosition(position);
                    }
                    gridView.editMode = true;
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveOrderAndOpenEditor();
            }
        });

        if (AppUtils.isNetworkAvailable(this)) {
            startBannerAds();
            loadInterstitialAd();
        }
    }

    /**
     * The adapter's items are in the order shown after any drags. imagePaths is refilled from
     * them, and "dammy" is removed after each add, so none is passed on. The activity finishes
     * after starting VedioEdit.
     */
    public final void saveOrderAndOpenEditor() {
        List items = adapter.items;
        Log.e(logTag, "items: " + items.size());
        imagePaths.clear();
        for (int i = 0; i < items.size(); i++) {
            imagePaths.add((String) items.get(i));
            imagePaths.remove("dammy");
        }
        AppUtils.putStringPref(this, "help_video", "0");
        Log.e(logTag, "Arranged mImageList: " + imagePaths.toString());
        Intent intent = new Intent(getApplicationContext(), VedioEdit.class);
        intent.putStringArrayListExtra("crop_array", imagePaths);
        intent.putExtra("video_path", videoPath);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, but the current order is still sent on
        // to VedioEdit, so back works like done.
        super.onBackPressed();
        saveOrderAndOpenEditor();
    }
}
