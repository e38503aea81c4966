/*
 * Shows the user's saved works as a paged grid of six slots, each pairing a thumbnail ImageView
 * with a VideoView frame. onCreate binds and tints the views, then reloadFrames posts a task that
 * refills frameDataList from AppUtils.getFrameDataList when storage permission is held and calls
 * showPage. showPage clears every slot and fills slot i of page pageIndex from item pageIndex * 6
 * + i. The arrow buttons step pageIndex through showPage(1) or showPage(-1), and a slot tap opens
 * ImageViewsActivity with the item's absolute index, the total count and the item as JSON.
 * frameDataList, pageIndex and totalCount are the shared state, and only showPage assigns
 * totalCount, so the listeners see the count from the last rendered page.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.objects.FrameData;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.google.gson.Gson;
import com.pelvavex.photosuit.cache.MemoryImageCache;
import com.pelvavex.photosuit.cache.DiskImageCache;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.strings.WallpaperUrls;

import java.util.ArrayList;

public class MyWorksActivity extends LocalBaseActivity {

    /**
     * Log tag for every Log.e call here; getSimpleName gives the runtime class name, so a subclass
     * would log under its own name.
     */
    String tag = getClass().getSimpleName();
    private ImageView thumbnail3;
    private ImageView previousIcon;
    private ImageView nextIcon;
    private FrameLayout previousButton;
    private FrameLayout nextButton;
    private ProgressBar progressBar1;
    private ProgressBar progressBar2;
    private ProgressBar progressBar3;
    private ProgressBar progressBar4;
    private ProgressBar progressBar5;
    private ProgressBar progressBar6;
    private TextView pageText;
    private TextView noMediaText;

    /**
     * Loader used for the thumbnail loads, for the memory and disk cache lookups, and for
     * cancelling pending loads in clearThumbnails.
     */
    ImageLoader imageLoader;
    ImageView thumbnail1;
    ImageView thumbnail2;
    ImageView thumbnail4;
    ImageView thumbnail5 ;
    ImageView thumbnail6 ;

    /**
     * Each slot N has an image frame and a video frame; showPage makes one of the two visible for
     * .png or .mp4 items, and clearThumbnails hides the video frame.
     */
    FrameLayout imageFrame1;
    FrameLayout videoFrame1;
    FrameLayout imageFrame2;
    FrameLayout videoFrame2;
    FrameLayout imageFrame3;
    FrameLayout videoFrame3;
    FrameLayout imageFrame4;
    FrameLayout videoFrame4;
    FrameLayout imageFrame5;
    FrameLayout videoFrame5;
    FrameLayout imageFrame6;
    FrameLayout videoFrame6;

    /**
     * Items of the current listing in display order; page p shows indices p * pageSize up to p *
     * pageSize + 5. Only reloadFrames changes its contents, clearing and refilling it within one
     * posted task.
     */
    ArrayList<FrameData> frameDataList = new ArrayList<>();
    private Handler reloadHandler = new Handler();
    /**
     * Each VideoView is given a file path in its slot's onLoadingStarted callback when the item's
     * URL ends in .mp4.
     */
    VideoView videoView1;
    VideoView videoView2;
    VideoView videoView3;
    VideoView videoView4;
    VideoView videoView5;
    VideoView videoView6;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are all bound here before reloadFrames is called, so the posted task finds every
        // slot, arrow and text view set.
        setContentView(R.layout.activity_gallary);

        // A failure here is only logged, and imageLoader stays null for the calls below.
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        imageFrame1 = findViewById(R.id.frmImage01);
        videoFrame1 = findViewById(R.id.frmvideo01);
        // Video frames share the thumbnail listener, which maps either view of a slot to the same
        // offset, so tapping a video opens the same item as tapping its thumbnail.
        videoFrame1.setOnClickListener(thumbClickListener);

        imageFrame2 = findViewById(R.id.frmImage02);
        videoFrame2 = findViewById(R.id.frmvideo02);
        videoFrame2.setOnClickListener(thumbClickListener);

        imageFrame3 = findViewById(R.id.frmImage03);
        videoFrame3 = findViewById(R.id.frmvideo03);
        videoFrame3.setOnClickListener(thumbClickListener);

        imageFrame4 = findViewById(R.id.frmImage04);
        videoFrame4 = findViewById(R.id.frmvideo04);
        videoFrame4.setOnClickListener(thumbClickListener);

        imageFrame5 = findViewById(R.id.frmImage05);
        videoFrame5 = findViewById(R.id.frmvideo05);
        videoFrame5.setOnClickListener(thumbClickListener);

        imageFrame6 = findViewById(R.id.frmImage06);
        videoFrame6 = findViewById(R.id.frmvideo06);
        videoFrame6.setOnClickListener(thumbClickListener);

        videoView1 = findViewById(R.id.vv01);
        videoView2 = findViewById(R.id.vv02);
        videoView3 = findViewById(R.id.vv03);
        videoView4 = findViewById(R.id.vv04);
        videoView5 = findViewById(R.id.vv05);
        videoView6 = findViewById(R.id.vv06);


        // The empty-state text starts hidden; reloadFrames shows it when the reloaded list is
        // empty and hides it otherwise.
        noMediaText = findViewById(R.id.imgNoMedia);
        noMediaText.setBackgroundResource(R.drawable.bg_white);
        noMediaText.setText(R.string.no_download);
        noMediaText.setTextColor(getResources().getColor(R.color.colorAccent));
        noMediaText.setVisibility(View.GONE);

        pageText = findViewById(R.id.txt_page);
        // showPage writes the one-based page number into this text, while this activity sets it
        // invisible here.
        pageText.setVisibility(View.INVISIBLE);

        nextIcon = findViewById(R.id.img_next);
        nextButton = findViewById(R.id.frm_next);
        // Both arrow containers share pageClickListener, which tells them apart by comparing the
        // clicked view with nextButton and previousButton.
        nextButton.setOnClickListener(pageClickListener);

        previousIcon = findViewById(R.id.img_previous);
        previousButton = findViewById(R.id.frm_previous);
        previousButton.setOnClickListener(pageClickListener);

        thumbnail1 = findViewById(R.id.image01);
        thumbnail1.setOnClickListener(thumbClickListener);

        thumbnail2 = findViewById(R.id.image02);
        thumbnail2.setOnClickListener(thumbClickListener);

        thumbnail3 = findViewById(R.id.image03);
        thumbnail3.setOnClickListener(thumbClickListener);

        thumbnail4 = findViewById(R.id.image04);
        thumbnail4.setOnClickListener(thumbClickListener);

        thumbnail5 = findViewById(R.id.image05);
        thumbnail5.setOnClickListener(thumbClickListener);

        thumbnail6 = findViewById(R.id.image06);
        thumbnail6.setOnClickListener(thumbClickListener);

        progressBar1 = findViewById(R.id.progressBar01);
        // All six spinners start hidden and are shown only while their slot's image load is
        // running.
        progressBar1.setVisibility(View.GONE);
        progressBar2 = findViewById(R.id.progressBar02);
        progressBar2.setVisibility(View.GONE);
        progressBar3 = findViewById(R.id.progressBar03);
        progressBar3.setVisibility(View.GONE);

        progressBar4 = findViewById(R.id.progressBar04);
        progressBar4.setVisibility(View.GONE);
        progressBar5 = findViewById(R.id.progressBar05);
        progressBar5.setVisibility(View.GONE);
        progressBar6 = findViewById(R.id.progressBar06);
        progressBar6.setVisibility(View.GONE);

        // Arrows are tinted active first; showPage and reloadFrames grey them out afterwards where
        // there is no page to move to.
        try {
            int activeColor = Color.parseColor("#50B6FF");
            nextIcon.setColorFilter(activeColor, android.graphics.PorterDuff.Mode.MULTIPLY);
            previousIcon.setColorFilter(activeColor, android.graphics.PorterDuff.Mode.MULTIPLY);

            // The theme colour comes from a saved preference with the same blue as default;
            // Color.parseColor throws IllegalArgumentException on an unparseable value, and the
            // catch then leaves the spinners untinted while the arrows already carry their tint.
            int themeColor = Color.parseColor(AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF"));

            progressBar1.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            progressBar2.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            progressBar3.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            progressBar4.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            progressBar5.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            progressBar6.getIndeterminateDrawable().setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // -2 matches none of showPage's page codes (1, -1, 0, 2), so pageIndex keeps its current
        // value, 0 on a fresh activity, and the first page is shown.
        reloadFrames(-2);

        // Banner ads are only started when a network is available at creation time.
        if (AppUtils.isNetworkAvailable(this)) {
            startBannerAds();
        }
        imageLoader.clearMemoryCache();
        imageLoader.resume();

    }

    /**
     * The work is posted to reloadHandler, which was created on the main thread, so it runs after
     * onCreate returns. By then clearMemoryCache() and resume() have already been called on the
     * loader.
     */
    private void reloadFrames(final int page) {
        reloadHandler.post(new Runnable() {
            public void run() {
                // Clearing happens even without storage permission, so a missing permission leaves
                // the list empty and falls into the empty-state branch below.
                frameDataList.clear();
                if (hasStoragePermission()) {
                    frameDataList.addAll(AppUtils.getFrameDataList());
                    // showPage runs only with permission; without it the slots are not refilled
                    // and totalCount is not updated.
                    showPage(page);
                }

                Log.e(tag, "frameData" + String.valueOf(frameDataList));
                // An empty list shows the no-media text and greys both arrows; a non-empty list
                // hides the text if it was showing. Example: a reload that finds zero items leaves
                // a blank grid with both arrows dimmed.
                if (frameDataList != null && frameDataList.isEmpty()) {

                    if (noMediaText.getVisibility() == View.GONE)

                    {
                        noMediaText.setVisibility(View.VISIBLE);
                    }
                    dimPreviousButton();
                    dimNextButton();

                } else if (noMediaText.getVisibility() == View.VISIBLE) {
                    noMediaText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Handles taps on all twelve slot views, the six thumbnails and the six video frames.
     */
    View.OnClickListener thumbClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Log.e(tag, "::CLICKED");
            boolean proceed = true;
            // Without storage permission the tap only triggers the permission request with
            // AppConstants.STORAGE_PERMISSION_REQUEST; the item is not opened on this tap.
            if (!hasStoragePermission())
            {
                proceed = false;
                requestStoragePermission(AppConstants.STORAGE_PERMISSION_REQUEST);
            }
            if (proceed) {

                FrameData frameData = (FrameData) view.getTag();

                // The tag is null for a slot that showPage left empty, because clearThumbnails
                // nulls every slot's tags before a page is filled.
                if (frameData != null) {

                    // The absolute index is the page start plus the slot offset, 0 to 5. Example:
                    // the third slot (offset 2) on the second page (pageIndex 1) gives 1 * 6 + 2 =
                    // 8. A view that matches no slot keeps start at the page start.
                    int start = pageIndex * pageSize;

                    if (view == thumbnail1 || view == videoFrame1) {
                        start = start + 0;
                    } else if (view == thumbnail2 || view == videoFrame2) {
                        start = start + 1;
                    } else if (view == thumbnail3 || view == videoFrame3) {
                        start = start + 2;
                    } else if (view == thumbnail4 || view == videoFrame4) {
                        start = start + 3;
                    } else if (view == thumbnail5 || view == videoFrame5) {
                        start = start + 4;
                    } else if (view == thumbnail6 || view == videoFrame6) {
                        start = start + 5;
                    }
                    try {
                        // The item travels as a Gson JSON string, and start and total as decimal
                        // strings, so ImageViewsActivity has to parse all three. total is
                        // totalCount from the last showPage, which equals the list size at that
                        // time.
                        String frameCategoryJson = new Gson().toJson(frameData);
                        Log.e(tag, "FrameCategory::" + frameCategoryJson);
                        Log.e(tag, "start::::" + start);
                        Intent intent = new Intent(MyWorksActivity.this, ImageViewsActivity.class);
                        intent.putExtra("start", String.valueOf(start));
                        intent.putExtra("total", totalCount + "");
                        intent.putExtra("FrameCategory", frameCategoryJson);

                        startActivity(intent);
                        // This activity finishes right after starting the viewer, so it is not
                        // kept on the back stack behind it.
                        finish();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    Log.e(tag, "No photo");
                }
            }
        }
    };

    View.OnClickListener pageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The ad calls run on every arrow tap, before any check, even when the page does not
            // change.
            loadInterstitialAd();
            rotateAd();

            // A totalCount of 0, before any page was rendered or with an empty list, makes both
            // arrows do nothing but log.
            if ((totalCount) != 0) {

                if (view == nextButton) {
                    Log.e(tag, "page number:" + ((totalCount) / (pageSize)));

                    // pageIndex equal to totalCount / pageSize marks the last page for counts that
                    // are not a multiple of 6: with 14 items, 14 / 6 = 2, and page index 2 holds
                    // items 12 and 13.
                    if (pageIndex == ((totalCount) / (pageSize))) {
                        //Last page
                        dimNextButton();
                    } else if ((pageIndex + 1) * pageSize == frameDataList.size()) {

                        // Reached for counts that are a multiple of 6, where the first test misses
                        // the last page: with 12 items 12 / 6 = 2 but the last page is index 1,
                        // and (1 + 1) * 6 == 12 greys the arrow instead of moving to an empty
                        // page.
                        dimNextButton();
                    } else {

                        // Both arrows are reset to active before moving; showPage then greys out
                        // whichever end the new page reaches.
                        int color = Color.parseColor("#50B6FF");
                        nextIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
                        previousIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);

                        showPage(1);
                    }
                } else if (view == previousButton) {
                    // On the first page the previous arrow is greyed and pageIndex is not
                    // decremented from 0 here.
                    if (pageIndex == 0) {
                        //First Page
                        dimPreviousButton();
                    } else {
                        int color = Color.parseColor("#50B6FF");
                        nextIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
                        previousIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);

                        showPage(-1);
                    }
                }
            } else {
                Log.e(tag, "total page is " + totalCount);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress view is hidden for every returning request, before the request code is
        // checked.
        toggleProgressView(false);

        // Only request code 555 triggers a reload, and that reload asks showPage for page code 2.
        if (requestCode == 555) {

            try {

                reloadFrames(2);

            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }

    /**
     * pageSize must stay 6, the number of slots showPage fills and thumbClickListener maps;
     * pageIndex is zero-based; totalCount is assigned only in showPage.
     */
    private int pageSize = 6;
    private int pageIndex = 0;
    private int totalCount = 0;

    /**
     * Greying only changes the icon tint; the button stays clickable, and pageClickListener's own
     * checks stop movement past either end.
     */
    private void dimNextButton() {
        int color;
        color = Color.parseColor("#4D4D4D");
        nextIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    private void dimPreviousButton() {
        int color = Color.parseColor("#4D4D4D");
        previousIcon.setColorFilter(color, android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Page codes: 1 moves one page forward, -1 one back, 0 to the first page, 2 keeps the page but
     * clamps it to the list, and any other value keeps pageIndex. The method clears all slots,
     * sets totalCount to the list size, greys the arrows at either end, and fills each slot whose
     * index exists. Codes 1 and -1 are not bounds-checked here, so callers check first. A thrown
     * exception is printed and ends the filling.
     */
    public final void showPage(int page) {

        try {
            // Clearing comes first so tags and pending loads from the previous page do not carry
            // over, even when the new page has fewer items.
            clearThumbnails();

            if (page == 1) {
                pageIndex++;
            } else if (page == -1) {
                pageIndex--;
            } else if (page == 0) {
                pageIndex = 0;
            } else if (page == 2 && frameDataList.size() > 0) {

                // Page code 2 keeps the current page but steps back to the last page if the
                // reloaded list no longer reaches it. Example: on page 2 (start 12), if the list
                // shrinks to 12 items, 12 > 12 fails and the previous button is clicked.
                int start = (pageIndex) * pageSize;

                Log.e(tag, "frameData.size():" + frameDataList.size());
                Log.e(tag, "start:" + start);

                if (frameDataList.size() > start) {
                    Log.e(tag, "No Need previous click");
                } else {
                    Log.e(tag, "Need previous click");
                    // From one page past the list's last page, so one step back reaches it.
                    pageIndex = (frameDataList.size() - 1) / pageSize + 1;
                    // performClick runs pageClickListener at once on this thread, which also fires
                    // the ad calls; with a non-zero totalCount from the previous render and
                    // pageIndex above 0 it calls showPage(-1), which decrements pageIndex and
                    // renders that page, and this call then continues below at the decremented
                    // index. Example: 7 items while on page index 4 (start 24) give (7 - 1) / 6 +
                    // 1 = 2, and the click moves to index 1, showing item 6.
                    previousButton.performClick();
                }

            }

            // totalCount is synced to the list size before the arrow checks below and before
            // either listener next reads it.
            int size = frameDataList.size();

            totalCount = size;
            if (size > 0) {
                Log.e(tag, "total images :" + totalCount);

                // The label is one-based: pageIndex 0 is shown as 1.
                pageText.setText("" +(pageIndex + 1));

                final int start = pageIndex * pageSize;

                // For a count that is a multiple of 6 this test does not match the real last page
                // (12 items: last index 1, but 12 / 6 = 2), so the next arrow stays active there
                // until pageClickListener's second test greys it.
                if (pageIndex == ((totalCount) / (pageSize))) {
                    //Last page

                    dimNextButton();
                }

                if (pageIndex == 0) {
                    //First Page
                    dimPreviousButton();
                }

                // Slot i is filled only when index start + i exists; with 8 items on page index 1
                // (start 6), only slots 1 and 2 are filled and slots 3 to 6 stay cleared.
                if (frameDataList.size() > start) {
                    // Both views of the slot carry the same item, which thumbClickListener reads
                    // back from whichever was tapped.
                    videoFrame1.setTag(frameDataList.get(start + 0));
                    thumbnail1.setTag(frameDataList.get(start + 0));
                    // start is final so the anonymous listener can capture it; the frame URL is
                    // rebuilt from the item on each use rather than stored.
                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)), thumbnail1, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {

                            // Slot 1's progress bar is shown on start and hidden on failure,
                            // completion or cancel.
                            setProgressBar1Visible(true);

                            Log.e(tag, "IMAGE URL1=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)));

                            // The slot layout is chosen inside onLoadingStarted, so it only
                            // switches when the loader reports a start. A URL ending in .mp4 shows
                            // the video frame, one ending in .png shows the image frame, and any
                            // other suffix leaves both frames as they were.
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)).endsWith(".mp4")) {


                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL1=-=-=-" + videoPath);
                                imageFrame1.setVisibility(View.GONE);
                                videoFrame1.setVisibility(View.VISIBLE);

                                try {
                                    videoView1.setVideoPath(videoPath);
                                    // Each load attaches a fresh MediaController, and the shared
                                    // prepared listener starts playback once the file is ready.
                                    videoView1.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView1.setOnPreparedListener(videoPreparedListener);
                                    videoView1.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL11=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)));

                                imageFrame1.setVisibility(View.VISIBLE);
                                videoFrame1.setVisibility(View.GONE);

                                // A .png's cached copies are looked up (the results go unused)
                                // before it is displayed again into the same thumbnail.
                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 0)), thumbnail1);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {
                            // Each slot's three finishing callbacks hide its spinner, so failed,
                            // completed and cancelled loads all end the same way.
                            setProgressBar1Visible(false);

                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            setProgressBar1Visible(false);
                        }

                        @Override
                        public void onLoadingCancelled() {
                            setProgressBar1Visible(false);

                        }
                    });
                }

                // Slots 2 to 6 repeat slot 1 with offsets 1 to 5 and their own views; only the
                // spinner helper they call differs.
                if (frameDataList.size() > start + 1) {
                    videoFrame2.setTag(frameDataList.get(start + 1));
                    thumbnail2.setTag(frameDataList.get(start + 1));
                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)), thumbnail2, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {
                            // Slot 2's progress bar is driven by showProgressDialog, with the same
                            // show-on-start, hide-on-finish rule. That method overrides
                            // LocalBaseActivity's, so the base's interstitial calls toggle this bar.
                            showProgressDialog(true);
                            Log.e(tag, "IMAGE URL2=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)));
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)).endsWith(".mp4")) {


                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL2=-=-=-" + videoPath);
                                imageFrame2.setVisibility(View.GONE);
                                videoFrame2.setVisibility(View.VISIBLE);

                                try {
                                    videoView2.setVideoPath(videoPath);
                                    videoView2.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView2.setOnPreparedListener(videoPreparedListener);
                                    videoView2.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL22=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)));

                                imageFrame2.setVisibility(View.VISIBLE);
                                videoFrame2.setVisibility(View.GONE);

                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 1)), thumbnail2);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {
                            showProgressDialog(false);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            showProgressDialog(false);
                        }

                        @Override
                        public void onLoadingCancelled() {
                            showProgressDialog(false);
                        }
                    });
                }
                // Slot 3 exists only when the list has at least start + 3 items, for example 9
                // items on page index 1.
                if (frameDataList.size() > start + 2) {
                    videoFrame3.setTag(frameDataList.get(start + 2));
                    thumbnail3.setTag(frameDataList.get(start + 2));
                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)), thumbnail3, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {

                            // Slots 3 to 6 each use their own setProgressBarNVisible helper too,
                            // with the same rule.
                            setProgressBar3Visible(true);
                            Log.e(tag, "===progressStatus03");
                            Log.e(tag, "==IMAGE URL3=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)));
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)).endsWith(".mp4")) {

                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL3=-=-=-" + videoPath);
                                imageFrame3.setVisibility(View.GONE);
                                videoFrame3.setVisibility(View.VISIBLE);

                                try {
                                    videoView3.setVideoPath(videoPath);
                                    videoView3.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView3.setOnPreparedListener(videoPreparedListener);
                                    videoView3.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL22=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)));

                                imageFrame3.setVisibility(View.VISIBLE);
                                videoFrame3.setVisibility(View.GONE);

                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 2)), thumbnail3);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {

                            setProgressBar3Visible(false);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {

                            setProgressBar3Visible(false);
                            Log.e(tag, "===onLoadingComplete03");
                        }

                        @Override
                        public void onLoadingCancelled() {

                            setProgressBar3Visible(false);
                        }
                    });
                }
                // Slot 4 needs size > start + 3; on the first page that means at least 4 items.
                if (frameDataList.size() > start + 3) {
                    videoFrame4.setTag(frameDataList.get(start + 3));
                    thumbnail4.setTag(frameDataList.get(start + 3));

                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)), thumbnail4, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {

                            setProgressBar4Visible(true);
                            Log.e(tag, "IMAGE URL4=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)));
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)).endsWith(".mp4")) {

                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL4=-=-=-" + videoPath);
                                imageFrame4.setVisibility(View.GONE);
                                videoFrame4.setVisibility(View.VISIBLE);

                                try {
                                    videoView4.setVideoPath(videoPath);
                                    videoView4.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView4.setOnPreparedListener(videoPreparedListener);
                                    videoView4.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL44=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)));

                                imageFrame4.setVisibility(View.VISIBLE);
                                videoFrame4.setVisibility(View.GONE);

                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 3)), thumbnail4);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {
                            setProgressBar4Visible(false);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            setProgressBar4Visible(false);
                        }

                        @Override
                        public void onLoadingCancelled() {
                            setProgressBar4Visible(false);
                        }
                    });
                }
                // Slot 5 needs at least start + 5 items, for example 11 items on page index 1.
                if (frameDataList.size() > start + 4) {
                    videoFrame5.setTag(frameDataList.get(start + 4));
                    thumbnail5.setTag(frameDataList.get(start + 4));
                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)), thumbnail5, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {

                            setProgressBar5Visible(true);
                            Log.e(tag, "IMAGE URL5=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)));
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)).endsWith(".mp4")) {

                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL5=-=-=-" + videoPath);
                                imageFrame5.setVisibility(View.GONE);
                                videoFrame5.setVisibility(View.VISIBLE);

                                try {
                                    videoView5.setVideoPath(videoPath);
                                    videoView5.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView5.setOnPreparedListener(videoPreparedListener);
                                    videoView5.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL55=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)));

                                imageFrame5.setVisibility(View.VISIBLE);
                                videoFrame5.setVisibility(View.GONE);

                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 4)), thumbnail5);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {

                            setProgressBar5Visible(false);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            setProgressBar5Visible(false);
                        }

                        @Override
                        public void onLoadingCancelled() {
                            setProgressBar5Visible(false);
                        }
                    });
                }
                // Slot 6 is filled only on a full page: with 12 items on page index 1, 12 > 6 + 5
                // holds.
                if (frameDataList.size() > start + 5) {
                    videoFrame6.setTag(frameDataList.get(start + 5));
                    thumbnail6.setTag(frameDataList.get(start + 5));
                    imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)), thumbnail6, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {

                            setProgressBar6Visible(true);
                            Log.e(tag, "IMAGE URL6=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)));
                            if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)).endsWith(".mp4")) {

                                String videoPath = WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5))
                                        .replace("file://", "");
                                Log.e(tag, "videopath URL6=-=-=-" + videoPath);
                                imageFrame6.setVisibility(View.GONE);
                                videoFrame6.setVisibility(View.VISIBLE);

                                try {
                                    videoView6.setVideoPath(videoPath);
                                    videoView6.setMediaController(new android.widget.MediaController(MyWorksActivity.this));
                                    videoView6.setOnPreparedListener(videoPreparedListener);
                                    videoView6.requestFocus();
                                } catch (Exception e) {
                                    Log.e("Error", e.getMessage());
                                    e.printStackTrace();
                                }

                            } else if (WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)).endsWith(".png")) {
                                Log.e(tag, "IMAGE URL66=-=-=-" + WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)));

                                imageFrame6.setVisibility(View.VISIBLE);
                                videoFrame6.setVisibility(View.GONE);

                                MemoryImageCache.
                                        findCachedBitmaps(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)), imageLoader.getMemoryCache());
                                DiskImageCache.
                                        findInCache(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)), imageLoader.getDiskCache());
                                imageLoader.displayImage(WallpaperUrls.buildFrameUrl(frameDataList.get(start + 5)), thumbnail6);
                            }
                        }

                        @Override
                        public void onLoadingFailed() {
                            setProgressBar6Visible(false);
                        }

                        @Override
                        public void onLoadingComplete(Bitmap loadedImage) {
                            setProgressBar6Visible(false);
                        }

                        @Override
                        public void onLoadingCancelled() {

                            setProgressBar6Visible(false);
                        }
                    });
                }
            }

        } catch (Exception e) {
            // The exception ends the filling at the failing slot; the slots after it keep their
            // cleared state, and the error is printed rather than passed on.
            e.printStackTrace();
        }

    }

    /**
     * Shared by all six VideoViews: each prepared video is started with volume 0 on both channels
     * and plays once without looping. Failures while starting are printed and ignored.
     */
    MediaPlayer.OnPreparedListener videoPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            try{

                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setVolume(0f, 0f);
                mediaPlayer.setLooping(false);
                mediaPlayer.start();
            }

            catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDestroy() {

        // Ads are hidden and every slot cleared, which also cancels pending loads, before the
        // images are dropped.
        hideAds(true);
        clearThumbnails();

        // The three passes drop the image by bitmap, by resource id 0 and by drawable, each in its
        // own try so a failure in one pass does not skip the others.
        try {
            thumbnail1.setImageBitmap(null);
            thumbnail2.setImageBitmap(null);
            thumbnail3.setImageBitmap(null);
            thumbnail4.setImageBitmap(null);
            thumbnail5.setImageBitmap(null);
            thumbnail6.setImageBitmap(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            thumbnail1.setImageResource(0);

            thumbnail2.setImageResource(0);
            thumbnail3.setImageResource(0);
            thumbnail4.setImageResource(0);
            thumbnail5.setImageResource(0);
            thumbnail6.setImageResource(0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            thumbnail1.setImageDrawable(null);
            thumbnail2.setImageDrawable(null);
            thumbnail3.setImageDrawable(null);
            thumbnail4.setImageDrawable(null);
            thumbnail5.setImageDrawable(null);
            thumbnail6.setImageDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // super.onDestroy runs last, after this activity's views have been released.
        super.onDestroy();
    }

    /**
     * The null checks let this run before the views are bound. Each slot is reset to the
     * transparent placeholder, its tags are nulled and its video frame hidden so taps find no item
     * (a slot past the end of the list keeps no video of the previous page), and its pending
     * load is cancelled.
     */
    private void clearThumbnails() {
        try {


            // Each slot is guarded by its thumbnail alone; the video frame is bound in onCreate
            // before the thumbnails, so it is set whenever the thumbnail is.
            if (thumbnail1 != null) {
                thumbnail1.invalidate();
                thumbnail1.setImageBitmap(null);
                thumbnail1.setImageResource(R.drawable.transperent_full);
                thumbnail1.setTag(null);
                videoFrame1.setTag(null);
                videoFrame1.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail1);
            }
            if (thumbnail2 != null) {
                thumbnail2.invalidate();
                thumbnail2.setImageBitmap(null);
                thumbnail2.setImageResource(R.drawable.transperent_full);
                thumbnail2.setTag(null);
                videoFrame2.setTag(null);
                videoFrame2.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail2);
            }
            if (thumbnail3 != null) {
                thumbnail3.invalidate();
                thumbnail3.setImageBitmap(null);
                thumbnail3.setImageResource(R.drawable.transperent_full);
                thumbnail3.setTag(null);
                videoFrame3.setTag(null);
                videoFrame3.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail3);
            }
            if (thumbnail4 != null) {
                thumbnail4.invalidate();
                thumbnail4.setImageBitmap(null);
                thumbnail4.setImageResource(R.drawable.transperent_full);
                thumbnail4.setTag(null);
                videoFrame4.setTag(null);
                videoFrame4.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail4);
            }
            if (thumbnail5 != null) {
                thumbnail5.invalidate();
                thumbnail5.setImageBitmap(null);
                thumbnail5.setImageResource(R.drawable.transperent_full);
                thumbnail5.setTag(null);
                videoFrame5.setTag(null);
                videoFrame5.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail5);
            }
            if (thumbnail6 != null) {
                thumbnail6.invalidate();
                thumbnail6.setImageBitmap(null);
                thumbnail6.setImageResource(R.drawable.transperent_full);
                thumbnail6.setTag(null);
                videoFrame6.setTag(null);
                videoFrame6.setVisibility(View.GONE);
                imageLoader.cancelDisplayTask(thumbnail6);
            }

            // Spinners are hidden directly rather than left to the load callbacks of the cancelled
            // tasks; slot 2's spinner goes through showProgressDialog.
            if (progressBar1 != null) {
                setProgressBar1Visible(false);
            }
            if (progressBar2 != null) {
                showProgressDialog(false);
            }
            if (progressBar3 != null) {
                setProgressBar3Visible(false);
            }
            if (progressBar4 != null) {
                setProgressBar4Visible(false);
            }
            if (progressBar5 != null) {
                setProgressBar5Visible(false);
            }
            if (progressBar6 != null) {
                setProgressBar6Visible(false);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden spinner takes no layout space; the other
     * five helpers follow the same rule.
     */
    public final void setProgressBar1Visible(boolean progressStatus) {

        if (progressStatus) {
            progressBar1.setVisibility(View.VISIBLE);
        } else {
            progressBar1.setVisibility(View.GONE);
        }
    }

    /**
     * Only progressBar2 is toggled; no dialog is created.
     */
    public final void showProgressDialog(boolean progressStatus) {

        if (progressStatus) {
            progressBar2.setVisibility(View.VISIBLE);
        } else {
            progressBar2.setVisibility(View.GONE);
        }
    }

    public final void setProgressBar3Visible(boolean progressStatus) {

        if (progressStatus) {
            progressBar3.setVisibility(View.VISIBLE);
        } else {
            progressBar3.setVisibility(View.GONE);
        }
    }

    public final void setProgressBar4Visible(boolean progressStatus) {

        if (progressStatus) {
            progressBar4.setVisibility(View.VISIBLE);
        } else {
            progressBar4.setVisibility(View.GONE);
        }
    }

    public final void setProgressBar5Visible(boolean progressStatus) {

        if (progressStatus) {
            progressBar5.setVisibility(View.VISIBLE);
        } else {
            progressBar5.setVisibility(View.GONE);
        }
    }

    /**
     * Called with true from slot 6's onLoadingStarted, and with false from its three finishing
     * callbacks and from clearThumbnails.
     */
    public final void setProgressBar6Visible(boolean progressStatus) {

        if (progressStatus) {
            progressBar6.setVisibility(View.VISIBLE);
        } else {
            progressBar6.setVisibility(View.GONE);
        }
    }

    /**
     * finish() after the default back handling makes sure this activity closes even if the base
     * class's back handling keeps it open.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        Log.e(tag, "BACKPRESSS");
        finish();
    }
}
