/*
 * Runs the main photo editing screen: it loads one image from a path passed in the starting
 * intent, lets the user apply lookup-table effects, live color adjustments, text and stickers, and
 * saves the composed frame to a file. On first run, or when the on-disk count of frame files no
 * longer matches the stored count, it copies bundled frame assets and unzips them on background
 * tasks. The tasks are chained so that extraction begins only after copying ends. originalBitmap
 * holds the loaded image, effects are always rendered from it, and color adjustments stay live
 * view filters until baked into mainImage. Crop, text and sticker screens return through
 * onActivityResult or the "ACTION_STICKER" broadcast, and hasEdits decides whether back offers to
 * save.
 */
package com.pelvavex.photosuit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.collageviews.TouchCallback;
import com.android.collageviews.TouchListener;
import com.android.colorSeekBar.ColorSeekBar;
import com.android.hlistview.widget.AdapterView;
import com.android.hlistview.widget.HListView;
import com.android.objects.ResponceData;
import com.android.stickerview.StickerView;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.android.utils.PathResolver;
import com.google.gson.Gson;
import com.pelvavex.photosuit.adapter.EffectAdapter;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.model.EffectItem;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.cache.MemoryImageCache;
import com.pelvavex.photosuit.cache.DiskImageCache;
import com.google.gson.reflect.TypeToken;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.filters.ColorFilters;
import com.pelvavex.photosuit.filters.ColorFilterState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;

public class DashActivity extends LocalBaseActivity {
    ImageLoader imageLoader;
    View indicatorSaturation;
    View indicatorHue;
    View indicatorExposure;
    View indicatorBrightness;
    View indicatorContrast;
    View indicatorTemp;
    ImageView saveButton;
    RelativeLayout mainFrame;
    private StickerView stickerView;
    ImageView mainImage;
    /**
     * Root folder for copied assets and the target for unzipping; framesDirPath and framesZipPath
     * are built from the same base path in onCreate.
     */
    String baseDirPath;
    String framesZipPath;
    /**
     * Number of entries found under framesDir at startup by collectDataFiles, counting subfolders
     * as well as ".data" files.
     */
    private int framesFileCount;
    /**
     * Shared accumulator for collectDataFiles; the count it returns is this list's size, so the
     * list must be cleared before a fresh count or earlier entries are counted again.
     */
    ArrayList<File> dataFiles = new ArrayList<File>();
    private File framesDir;
    /**
     * Count stored in preferences after the last extraction; compared with framesFileCount to
     * decide whether assets must be copied and unzipped again.
     */
    private int savedFileCount;
    private String framesDirPath;
    /**
     * Base name for the saved image, fixed once in onCreate from the current time in seconds.
     */
    String outputName;
    LinearLayout brightnessButton;
    LinearLayout contrastButton;
    LinearLayout saturationButton;
    LinearLayout exposureButton;
    LinearLayout hueButton;
    LinearLayout tempButton;
    LinearLayout adjustSeekBarLayout;
    ImageView brightnessIcon;
    ImageView contrastIcon;
    ImageView saturationIcon;
    ImageView exposureIcon;
    ImageView hueIcon;
    ImageView tempIcon;
    ImageView cancelButton;
    ImageView saveEffectButton;
    SeekBar adjustSeekBar;
    ColorSeekBar tempSeekBar;
    HorizontalScrollView filterScroll;
    LinearLayout bottomColorView;
    /**
     * Last file chosen for cropping or picked from the gallery; the gallery branch of
     * onActivityResult falls back to it when the returned URI cannot be resolved to a path.
     */
    File tmpFile;
    /**
     * True while mainImage has no touch listener; the lock button flips it and attaches or removes
     * the TouchListener accordingly.
     */
    boolean locked = true;
    int resumed = 0;
    private String framesFolderName = "frames";
    ImageView lockButton;
    ImageView cropButton;
    ImageView adjustButton;
    ImageView textButton;
    ImageView stickerButton;
    ImageView gpuEffectButton;
    ImageView frameCloseButton;
    ImageView frameDoneButton;
    private LinearLayout effectsLayout;
    private LinearLayout adjustLayout;
    private HListView effectsList;
    /**
     * Image as loaded, and the fixed source for every effect, so effects never stack on each
     * other.
     */
    private Bitmap originalBitmap;
    /**
     * Output of the last effect; it is the same object as originalBitmap after a load or when
     * effect 0 is chosen.
     */
    private Bitmap filteredBitmap;
    private GPUImageLookupFilter lookupFilter;
    private GPUImage gpuImage;
    EffectAdapter effectsAdapter;
    UpdateReceiver updateReceiver;
    /**
     * Path of the image being edited; replaced by gallery picks, the sticker snapshot path and the
     * sticker screen's result.
     */
    private String imagePath;
    /**
     * Shows the update and notice dialogs requested by UpdateReceiver.
     */
    private AlertDialogManager dialogHelper = new AlertDialogManager();
    String tag = getClass().getSimpleName();
    /**
     * Set right after the filter-list task is started, so the list is built at most once per
     * activity instance.
     */
    private boolean filtersLoaded = false;

    //==============================================================
    //               LIFE CYCLE CALL-BACKS
    //==============================================================


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash);

        // All three paths share AppConstants.basePath; framesZipPath is where extractZip expects
        // the archive after copyFramesFromAssets has run.
        framesDirPath = AppConstants.basePath + framesFolderName;
        baseDirPath = AppConstants.basePath;
        framesZipPath = AppConstants.basePath + framesFolderName + ".zip";

        framesDir = new File(framesDirPath);
        if (!framesDir.exists()) {
            framesDir.mkdirs();
        }

        // Counts subfolders and ".data" files under framesDir; with an empty folder on a fresh
        // install this is 0.
        framesFileCount = collectDataFiles(framesDir);
        // When no count is stored, the default is the count just made, so the two match and no
        // copy happens unless both are zero.
        savedFileCount = AppUtils.getIntPref(this, "frame_file_total_count", framesFileCount);

        Log.v(tag, "TotalFileCount==>" + framesFileCount);
        // && binds tighter than ||, so the copy runs when the counts differ or when both are zero.
        // For example, an empty folder on first launch gives 0 and 0 and triggers the copy, while
        // 21 found entries with a stored 21 skip it.
        if (savedFileCount != framesFileCount || framesFileCount == 0 && savedFileCount == 0) {
            new AsyncTask() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    Log.e(tag, "##COPYAZIP");
                }

                @Override
                protected Object doInBackground(Object[] objects) {
                    // Runs off the main thread; the return value is always null and only serves to
                    // reach onPostExecute.
                    return copyFramesFromAssets();
                }

                @Override
                protected void onPostExecute(Object o) {
                    // Extraction is started here rather than alongside the copy, so the archive
                    // has been fully written before it is opened.
                    Log.e(tag, "##extractZIP START");
                    // EXTRACT FRAMES
                    new AsyncTask() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        @Override
                        protected Object doInBackground(Object[] objects) {
                            return extractZip();
                        }

                        @Override
                        protected void onProgressUpdate(Object[] objects) {
                            super.onProgressUpdate(objects);
                        }

                        @Override
                        protected void onPostExecute(Object o) {
                            super.onPostExecute(o);
                            // After extraction the archive is removed; if File.delete leaves it in
                            // place, deletion is retried through the app context by file name and
                            // then through the canonical path.
                            File file = new File(framesZipPath);
                            file.delete();
                            if (file.exists()) {
                                try {
                                    getApplicationContext().deleteFile(file.getName());
                                    file.getCanonicalFile().delete();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Clearing first is required because collectDataFiles appends to
                            // dataFiles and returns its total size; the fresh count becomes the
                            // stored value compared on the next launch.
                            dataFiles.clear();
                            AppUtils.putIntPref(DashActivity.this, "frame_file_total_count", collectDataFiles(framesDir));
                            Log.e(tag, "##extractZIP DONE");
                        }


                        // Unpacks every entry of framesZipPath into baseDirPath, keeping each
                        // entry's relative path; any failure, including an archive that is not
                        // there, is caught and logged and the method still returns null.
                        private Void extractZip() {
                            try {
                                int BUFFER = 2048;
                                String zipPath = framesZipPath;
                                String unzipLocation = baseDirPath;

                                try (ZipFile zip = new ZipFile(new File(zipPath))) {

                                    // mkdir creates only the last folder level; the parent folders
                                    // of each entry are created below with mkdirs.
                                    new File(unzipLocation).mkdir();
                                    Enumeration enu = zip.entries();
                                    while (enu.hasMoreElements()) {
                                        ZipEntry zipEntry = (ZipEntry) enu.nextElement();

                                        String name = zipEntry.getName();
                                        File outputFile = new File(unzipLocation, name);
                                        // Parent folders are created before the directory check,
                                        // so folder entries with no files still leave their parent
                                        // folders on disk.
                                        File parentFolder = outputFile.getParentFile();
                                        // Check if File Exists or not.
                                        // If Not create parent directories
                                        if (!parentFolder.exists()) {
                                            parentFolder.mkdirs();
                                        }
                                        // Directory entries carry no data, so nothing is written
                                        // for them.
                                        if (zipEntry.isDirectory()) {
                                            continue;
                                        }
                                        BufferedInputStream is = new BufferedInputStream(
                                                zip.getInputStream(zipEntry));
                                        int currentByte;
                                        // establish buffer for writing file
                                        byte data[] = new byte[BUFFER];
                                        // write the current file to disk
                                        FileOutputStream fos = new FileOutputStream(
                                                outputFile);
                                        BufferedOutputStream dest = new BufferedOutputStream(
                                                fos, BUFFER);
                                        // read and write until last byte is
                                        // encountered
                                        while ((currentByte = is.read(data, 0,
                                                BUFFER)) != -1) {
                                            dest.write(data, 0, currentByte);
                                        }
                                        // Flushing and closing the buffered stream writes the last
                                        // partial chunk to disk; each entry's input stream is
                                        // closed per file because the ZipFile stays open for the
                                        // whole loop.
                                        dest.flush();
                                        dest.close();
                                        is.close();
                                    }
                                } catch (Exception e) {
                                    Log.e(tag, "ERROR: " + e.getMessage());

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }
                    }.execute();

                }

                // Copies each file listed under the "frames" assets folder into
                // AppConstants.basePath under the same name, one at a time through copyStream; a
                // failure on one file is logged, its streams are closed and the loop goes on to
                // the next.
                private Void copyFramesFromAssets() {
                    // Copies the bundled frame files from assets to the app directory
                    try {
                        AssetManager assetManager = getAssets();
                        String[] files = null;
                        try {
                            files = assetManager.list("frames");
                        } catch (IOException e) {
                            Log.e("tag", e.getMessage());
                        }
                        for (String filename : files) {
                            System.out.println("File name => " + filename);
                            InputStream in = null;
                            OutputStream out = null;
                            try {
                                in = assetManager.open("frames/" + filename);

                                Log.e(tag, "assets Path : frames/" + filename);

                                // Files land directly in the base path rather than in framesDir;
                                // the base path is also where extractZip opens the archive.
                                out = new FileOutputStream(AppConstants.basePath + filename);
                                Log.e(tag, "Storage Path: " + AppConstants.basePath + filename);
                                copyStream(in, out);
                                in.close();
                                in = null;
                                out.flush();
                                out.close();
                                out = null;
                            } catch (Exception e) {
                                Log.e(tag, e.getMessage());
                                try {
                                    if (in != null) in.close();
                                    if (out != null) out.close();
                                } catch (IOException ignored) {
                                }
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;

                }
            }.execute();
        }
        // Listens for the sticker screen's "ACTION_STICKER" broadcast; unregistered again in
        // onDestroy.
        try {
            registerReceiver(stickerReceiver, new IntentFilter("ACTION_STICKER"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The image path is required; without the "image_uri" extra the activity is finished,
        // though the rest of onCreate still runs in this call.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("image_uri")) {
            imagePath = getIntent().getExtras().getString("image_uri");
        } else {
            finish();
        }

        AppUtils.putStringPref(this, "help_video", "0");
        AppUtils.putStringPref(this, "help_video_edit", "0");


        initImageLoader();
        try {
            // Registered only with the local broadcast manager, for "<package>.UPDATE_ACTION"
            // carrying server settings.
            updateReceiver = new UpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getPackageName() + ".UPDATE_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // One lookup filter and one GPUImage instance are shared by every FilterApplyTask.
        lookupFilter = new GPUImageLookupFilter();
        gpuImage = new GPUImage(this);
        mainFrame = findViewById(R.id.layout_main_frame);
        mainImage = findViewById(R.id.img_main_background);
        mainImage.setDrawingCacheEnabled(true);

        // stickerView overlays the image inside mainFrame; it starts unlocked so stickers can be
        // placed, and both save paths lock it before the frame is captured.
        stickerView = findViewById(R.id.sticker_view);
        stickerView.onStickerListener = stickerListener;
        stickerView.setLocked(false);
        stickerView.setup();

        filterScroll = findViewById(R.id.horizontal_scroll_view);
        brightnessIcon = findViewById(R.id.img_brightness);
        contrastIcon = findViewById(R.id.img_contrast);
        saturationIcon = findViewById(R.id.img_saturation);
        exposureIcon = findViewById(R.id.img_exposure);
        hueIcon = findViewById(R.id.img_hue);
        tempIcon = findViewById(R.id.img_temp);
        cancelButton = findViewById(R.id.img_cancel);
        cancelButton.setOnClickListener(clickListener);
        saveEffectButton = findViewById(R.id.img_saveEffect);
        saveEffectButton.setOnClickListener(clickListener);
        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        tempSeekBar = findViewById(R.id.seekbar_adjustTemp);
        adjustSeekBar.setOnSeekBarChangeListener(adjustSeekBarListener);
        tempSeekBar.setOnColorChangeListener(tempColorListener);

        brightnessButton = findViewById(R.id.ll_img_brightness);
        contrastButton = findViewById(R.id.ll_img_contrast);
        saturationButton = findViewById(R.id.ll_img_saturation);
        exposureButton = findViewById(R.id.ll_img_exposure);
        hueButton = findViewById(R.id.ll_img_hue);
        tempButton = findViewById(R.id.ll_img_temp);

        brightnessButton.setOnClickListener(clickListener);
        contrastButton.setOnClickListener(clickListener);
        saturationButton.setOnClickListener(clickListener);
        exposureButton.setOnClickListener(clickListener);
        hueButton.setOnClickListener(clickListener);
        tempButton.setOnClickListener(clickListener);

        indicatorBrightness = findViewById(R.id.indicator_brightness);
        indicatorContrast = findViewById(R.id.indicator_contrast);
        indicatorSaturation = findViewById(R.id.indicator_saturation);
        indicatorExposure = findViewById(R.id.indicator_exposure);
        indicatorHue = findViewById(R.id.indicator_hue);
        indicatorTemp = findViewById(R.id.indicator_temp);
        adjustSeekBarLayout = findViewById(R.id.ll_adjustSeekbar);

        saveButton = findViewById(R.id.img_save);
        saveButton.setOnClickListener(clickListener);
        bottomColorView = findViewById(R.id.bottom_view_color);
        lockButton = findViewById(R.id.img_lock);
        lockButton.setOnClickListener(clickListener);
        cropButton = findViewById(R.id.img_crop);
        cropButton.setOnClickListener(clickListener);
        adjustButton = findViewById(R.id.img_adj);
        adjustButton.setOnClickListener(clickListener);
        textButton = findViewById(R.id.img_text);
        textButton.setOnClickListener(clickListener);
        stickerButton = findViewById(R.id.img_sticker);
        stickerButton.setOnClickListener(clickListener);
        gpuEffectButton = findViewById(R.id.img_gpu_effect);
        gpuEffectButton.setOnClickListener(clickListener);
        frameDoneButton = findViewById(R.id.img_frame_done);
        frameDoneButton.setOnClickListener(clickListener);
        frameCloseButton = findViewById(R.id.img_frame_close);
        frameCloseButton.setOnClickListener(clickListener);
        try {
            // The theme color comes from preferences as a color string; parseColor throws on a
            // malformed value, which skips all the tinting below, including the touch-listener
            // reset.
            int themeColor = Color.parseColor(AppUtils.getStringPref(DashActivity.this, "APP_COLOR_THEME", "#50B6FF"));
            lockButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            saveButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            frameDoneButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            frameCloseButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            cropButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            adjustButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            textButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            stickerButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            gpuEffectButton.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            brightnessIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            contrastIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            saturationIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            exposureIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            hueIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);
            tempIcon.setColorFilter(themeColor, PorterDuff.Mode.MULTIPLY);

            // Starts with no touch listener, matching locked = true.
            mainImage.setOnTouchListener(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        effectsLayout = findViewById(R.id.effects_hor);
        adjustLayout = findViewById(R.id.ll_adj);
        effectsList = findViewById(R.id.effects_layout);
        effectsAdapter = new EffectAdapter(this);
        effectsList.setAdapter(effectsAdapter);
        effectsList.setOnItemClickListener(effectItemClickListener);

        Log.e(tag, "CROP_NAME" + AppUtils.getStringPref(this, "crop_name", "0"));
        // The seconds timestamp keeps names distinct for saves more than a second apart; the
        // "cropped_" prefix is used when the "crop_name" preference is "1".
        if (AppUtils.getStringPref(this, "crop_name", "0").equals("1")) {
            outputName = "cropped_" + (System.currentTimeMillis() / 1000);
        } else {
            outputName = "Photo_Video_songs_" + (System.currentTimeMillis() / 1000);
        }
        // The first load is scaled to fit the image view's width.
        loadImage(imagePath, true);
        // Ads and the remote size check run only when a network is available.
        if (AppUtils.isNetworkAvailable(this)) {
            startBannerAds();
            showInterstitialIfNeeded();
            new FileSizeTask().execute();
        }
    }

    /**
     * On an exception imageLoader keeps its previous value; loadImage dereferences it directly.
     */
    private void initImageLoader() {
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records that the activity has been resumed at least once.
        resumed = 1;
    }

    /**
     * Bakes the current color filter into the pixels: the view is rendered to a bitmap with its
     * filter applied, the filter is cleared and the rendered bitmap becomes the image, so the next
     * adjustment starts from the adjusted result. Any view other than mainImage is ignored.
     */
    public final void refreshMainImage(ImageView iv) {
        if (iv == mainImage) {
            Bitmap processedBitmap = AppUtils.getBitmapFromView(mainImage);
            iv.setColorFilter(null);
            iv.setImageBitmap(processedBitmap);
        }
    }

    @Override
    public void onDestroy() {
        // Each cleanup step has its own try, so a failure in one, such as unregistering a receiver
        // that was never registered, does not skip the others; super.onDestroy always runs.
        try {
            try {
                unregisterReceiver(stickerReceiver);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            hideAds(true);

            try {
                if (updateReceiver != null)
                    LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // Back first closes the effects panel, then offers save or exit when there are unsaved
        // edits, and only otherwise leaves normally. Because loadImage sets hasEdits, the dialog
        // appears after any load until a save succeeds.
        if (effectsLayout.getVisibility() == View.VISIBLE) {
            hideView(effectsLayout);
        } else if (hasEdits) {
            Dialog alertDialog = new Dialog(AppUtils.getDialogContext(this));
            alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The dialog is built and shown only when it has a window; without one, this press of
            // back does nothing.
            if (alertDialog.getWindow() != null) {
                alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LayoutInflater inflater = getLayoutInflater();
                View dialogLayout = inflater.inflate(R.layout.dialog_save_change, null);
                TextView tvTitle = dialogLayout.findViewById(R.id.tvTitleText);
                tvTitle.setTypeface(AppUtils.getRegularTypeface(this));
                ImageView cancelDialogBtn = dialogLayout.findViewById(R.id.iv_close_dialog);
                TextView saveBtn = dialogLayout.findViewById(R.id.txt_save);
                TextView exitBtn = dialogLayout.findViewById(R.id.txt_exit);
                alertDialog.setContentView(dialogLayout);
                alertDialog.show();
                cancelDialogBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                saveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        // Saving here passes true; on success SaveImageTask broadcasts the saved
                        // path and closes the activity.
                        new SaveImageTask(true).execute(mainFrame);
                    }
                });
                exitBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        ActivityHelper.trackUserAction(DashActivity.this);
                        finish();
                    }
                });
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The progress overlay may still be showing from before the other screen opened, so it is
        // hidden for every returning request.
        toggleProgressView(false);
        Log.e(tag, "requestCode: " + requestCode);
        Log.e(tag, "resultCode : " + resultCode);
        // Request 444 is the text screen: the image file it returns is decoded and added as a
        // movable sticker on the overlay.
        if (requestCode == 444) {
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                    && data.getExtras().containsKey("text_path")) {
                String dataPath = data.getStringExtra("text_path");
                // An empty path means the text screen produced nothing to add.
                if (dataPath == null || dataPath.length() == 0) {
                    return;
                }
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(dataPath);
                    if (bitmap != null) {
                        Log.e(tag, "decodeFile getHeight is " + bitmap.getHeight());
                        Log.e(tag, "decodeFile getHeight is " + bitmap.getWidth());
                        if (bitmap != null) {
                            try {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                stickerView.setVisibility(View.VISIBLE);
                                stickerView.addSticker(new com.android.stickerview.DrawableSticker(drawable));
                                stickerView.invalidate();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 291) {

            // Request 291 is a gallery pick: the URI is resolved to a file path, and if resolution
            // fails the earlier tmpFile is used when it still exists. The picked image is loaded
            // without scaling.
            if (resultCode == RESULT_OK) {
                loadInterstitialAd();
                if (data != null) {
                    if (data.getData() != null) {
                        Uri tmpUri = data.getData();
                        Log.e(tag, "tmp_fileUri : " + tmpUri.getPath());
                        String selectedImagePath = PathResolver.getPath(this, tmpUri);
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            Log.e(tag, "selectedImagePath : " + selectedImagePath);
                            tmpFile = new File(selectedImagePath);
                            Log.e(tag, "fileUri : " + tmpFile.getAbsolutePath());
                        }
                    }
                }

                if (tmpFile != null && tmpFile.exists()) {
                    imagePath = tmpFile.getAbsolutePath();
                    Log.e(tag, "file_path::" + imagePath);
                    loadImage(imagePath, false);
                } else {
                    AlertDialogManager.showToast(this, getString(R.string.Picture_not_exist_in_memory_card));
                }
            }
        } else if (requestCode == 394) {
            // Request 394 is the crop screen; an empty path or the literal "finish" means there is
            // nothing to load, otherwise the cropped file replaces the image, scaled to the view
            // width.
            if (resultCode == RESULT_OK && data != null && data.getExtras() != null
                    && data.getExtras().containsKey("cropp_path")) {
                String dataPath = data.getStringExtra("cropp_path");
                if (dataPath == null || dataPath.length() == 0 || dataPath.equals("finish")) {
                    return;
                }
                loadImage(dataPath, true);
            }
        }
    }

    /**
     * Multiplies both sides by scaleFactor and truncates to whole pixels, with bilinear filtering
     * requested; for example 1000x750 at 0.5 gives 500x375.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleFactor) {
        final int sizeX = (int) (bitmap.getWidth() * scaleFactor);
        final int sizeY = (int) (bitmap.getHeight() * scaleFactor);
        return Bitmap.createScaledBitmap(bitmap, sizeX, sizeY,
                true);
    }

    //==============================================================
    //               LOAD IMAGE USING IMAGE LOADER
    //==============================================================
    private void loadImage(String filePath, final boolean scaleBitmap) {
        Log.e(tag, "file_path:" + filePath);

        // The cache entries for this URI are removed first, so a file rewritten at the same path,
        // such as a new crop result, is decoded again instead of being served from cache.
        String imageUri = "file://" + filePath;
        MemoryImageCache.removeFromCache(imageUri, imageLoader.getMemoryCache());
        DiskImageCache.removeFromCache(imageUri, imageLoader.getDiskCache());
        // The callbacks drive the progress overlay; failure and cancel only hide it and leave the
        // current image in place.
        imageLoader.loadImage(imageUri, new ImageLoadListener() {

            @Override
            public void onLoadingStarted() {
                Log.e(tag, "onLoadingStarted");
                toggleProgressView(true);
            }

            @Override
            public void onLoadingFailed() {
                Log.e(tag, "onLoadingFailed");
                toggleProgressView(false);
            }

            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                Log.e(tag, "Image Loaded");
                toggleProgressView(false);
                // Fits the width to the screen minus the view's side margins, keeping the aspect
                // ratio. For example, a 1080 px screen with 20 px margins on each side gives 1040,
                // so a 2080 px wide bitmap is scaled by 0.5.
                if (scaleBitmap) {
                    int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainImage.getLayoutParams();
                    int leftMargin = layoutParams.leftMargin;
                    int rightMargin = layoutParams.rightMargin;

                    int newWidth = screenWidth - (leftMargin + rightMargin);
                    float scaleBy = (float) (newWidth) / bitmap.getWidth();
                    bitmap = scaleBitmap(bitmap, scaleBy);
                }
                // A successful load resets both originalBitmap and filteredBitmap, which drops any
                // earlier effect, and sets hasEdits.
                if (bitmap != null) {
                    hasEdits = true;
                    originalBitmap = bitmap;
                    filteredBitmap = originalBitmap;
                    mainImage.setImageBitmap(originalBitmap);
                }
            }

            @Override
            public void onLoadingCancelled() {
                Log.e(tag, "onLoadingCancelled");
                toggleProgressView(false);
            }
        });

    }


    //==============================================================
    //               ICON CLICK LISTEENRS
    //==============================================================

    View.OnClickListener clickListener = new View.OnClickListener() {

        // Every click first prepares and rotates ads. When storage permission is missing, the
        // permission is requested and the click does nothing else, so the user has to tap again
        // after granting it.
        @Override
        public void onClick(View v) {
            loadInterstitialAd();
            rotateAd();
            boolean requested = false;
            if (!hasStoragePermission()) {
                requestStoragePermission(AppConstants.STORAGE_PERMISSION_REQUEST);
                requested = true;
            }
            if (!requested) {
                if (v == saveButton) {
                    try {

                        if (effectsLayout.getVisibility() == View.VISIBLE) {
                            hideView(effectsLayout);
                        }
                        // The sticker overlay is locked, then SaveImageTask captures the whole
                        // mainFrame; the activity closes only if that save succeeds.
                        stickerView.setLocked(true);
                        new SaveImageTask(false).execute(mainFrame);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == lockButton) {
                    // Unlocking attaches a TouchListener whose callback marks the image as edited;
                    // locking removes it again.
                    if (locked) {
                        locked = false;
                        lockButton.setImageResource(R.drawable.btn_unlock);
                        mainImage.setOnTouchListener(new TouchListener(lockTouchCallback));
                    } else {
                        locked = true;
                        lockButton.setImageResource(R.drawable.btn_lock);
                        mainImage.setOnTouchListener(null);
                    }
                } else if (v == frameDoneButton) {
                    // Done only hides the panels and keeps whichever effect is showing.
                    effectsLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                } else if (v == frameCloseButton) {
                    // Closing the panels discards the effect: index 0 makes FilterApplyTask show
                    // originalBitmap again.
                    effectsLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.GONE);
                    hasEdits = true;
                    new FilterApplyTask(0).execute();
                } else if (v == brightnessButton) {
                    // The order matters: pending adjustments are baked in first, then exactly one
                    // indicator is made visible, and only then is the seek bar reset, because
                    // resetAdjustSeekBar picks its range from whichever indicator is visible.
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorBrightness.setVisibility(View.VISIBLE);
                    // Scrolls the adjustment strip so the chosen item is in view.
                    filterScroll.requestChildFocus(brightnessButton, brightnessButton);
                    resetAdjustSeekBar();
                    tempSeekBar.setVisibility(View.GONE);
                    adjustSeekBar.setVisibility(View.VISIBLE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == contrastButton) {
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorContrast.setVisibility(View.VISIBLE);
                    filterScroll.requestChildFocus(indicatorContrast, indicatorContrast);
                    resetAdjustSeekBar();
                    tempSeekBar.setVisibility(View.GONE);
                    adjustSeekBar.setVisibility(View.VISIBLE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == saturationButton) {
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorSaturation.setVisibility(View.VISIBLE);
                    filterScroll.requestChildFocus(indicatorSaturation, indicatorSaturation);
                    resetAdjustSeekBar();
                    tempSeekBar.setVisibility(View.GONE);
                    adjustSeekBar.setVisibility(View.VISIBLE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == exposureButton) {
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorExposure.setVisibility(View.VISIBLE);
                    filterScroll.requestChildFocus(indicatorExposure, indicatorExposure);
                    resetAdjustSeekBar();
                    tempSeekBar.setVisibility(View.GONE);
                    adjustSeekBar.setVisibility(View.VISIBLE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == hueButton) {
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorHue.setVisibility(View.VISIBLE);
                    filterScroll.requestChildFocus(indicatorHue, indicatorHue);
                    resetAdjustSeekBar();
                    tempSeekBar.setVisibility(View.GONE);
                    adjustSeekBar.setVisibility(View.VISIBLE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == tempButton) {
                    refreshMainImage(mainImage);
                    hideIndicators();
                    indicatorTemp.setVisibility(View.VISIBLE);
                    filterScroll.requestChildFocus(indicatorTemp, indicatorTemp);
                    resetAdjustSeekBar();
                    // Temperature swaps the plain seek bar for the color bar; the other five
                    // adjustments share adjustSeekBar.
                    tempSeekBar.setVisibility(View.VISIBLE);
                    adjustSeekBar.setVisibility(View.GONE);
                    if (adjustSeekBarLayout.getVisibility() != View.VISIBLE) {
                        adjustSeekBarLayout.setVisibility(View.VISIBLE);
                    }
                } else if (v == cancelButton) {
                    // Cancel drops the live filter of the active adjustment. When the bar was away
                    // from 100, setting it back calls adjustSeekBarListener with 100, which maps
                    // to an adjustment of 0.
                    mainImage.setColorFilter(Color.TRANSPARENT);
                    adjustSeekBarLayout.setVisibility(View.GONE);
                    if (indicatorBrightness.getVisibility() == View.VISIBLE) {
                        mainImage.setColorFilter(null);
                        adjustSeekBar.setProgress(100);

                    } else if (indicatorContrast.getVisibility() == View.VISIBLE) {
                        mainImage.setColorFilter(null);
                        adjustSeekBar.setProgress(100);

                    } else if (indicatorSaturation.getVisibility() == View.VISIBLE) {
                        mainImage.setColorFilter(null);
                        adjustSeekBar.setProgress(100);

                    } else if (indicatorExposure.getVisibility() == View.VISIBLE) {
                        mainImage.setColorFilter(null);
                        adjustSeekBar.setProgress(100);

                    } else if (indicatorHue.getVisibility() == View.VISIBLE) {
                        mainImage.setColorFilter(null);
                        adjustSeekBar.setProgress(100);

                    } else if (indicatorTemp.getVisibility() == View.VISIBLE) {
                        // The temperature bar is re-centred at 50 before the filter is cleared.
                        tempSeekBar.setColorBarPosition(50);
                        mainImage.setColorFilter(null);
                    }
                } else if (v == saveEffectButton) {
                    // Acts only while the color panel is visible; every branch bakes the live
                    // filter into the bitmap the same way refreshMainImage does and then hides the
                    // seek bar.
                    if (bottomColorView.getVisibility() == View.VISIBLE) {
                        if (indicatorBrightness.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        } else if (indicatorContrast.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        } else if (indicatorSaturation.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        } else if (indicatorExposure.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        } else if (indicatorHue.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        } else if (indicatorTemp.getVisibility() == View.VISIBLE) {
                            Bitmap resultBitmap = AppUtils.getBitmapFromView(mainImage);
                            mainImage.setColorFilter(null);
                            mainImage.setImageBitmap(resultBitmap);
                            adjustSeekBarLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (v == cropButton) {
                    try {
                        if (effectsLayout.getVisibility() == View.VISIBLE) {
                            hideView(effectsLayout);
                        }
                        ActivityHelper.trackUserAction(DashActivity.this);
                        // The crop screen receives the current image file; results come back to
                        // onActivityResult as request 394.
                        tmpFile = new File(imagePath);
                        if (tmpFile != null && tmpFile.exists()) {
                            String filePath = tmpFile.getAbsolutePath();
                            Log.e(tag, "file_path::" + filePath);

                            hideAds(false);
                            AppUtils.putStringPref(DashActivity.this, "crop_one", "1");
                            Intent cropIntent = new Intent(DashActivity.this, CropActivity.class);
                            cropIntent.putExtra("image-path", filePath);
                            if (AppUtils.isNetworkAvailable(DashActivity.this)) {
                                // The ad route is used only when a network is available; both
                                // routes use the same request code.
                                startActivityWithAd(DashActivity.this, cropIntent, 394);
                            } else {
                                startActivityForResult(cropIntent, 394);
                            }
                        } else {
                            AlertDialogManager.showToast(DashActivity.this, getString(R.string.Picture_not_exist_in_memory_card));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == adjustButton) {
                    // Adjust shows the adjustment strip and hides the effects panel.
                    effectsLayout.setVisibility(View.GONE);
                    adjustLayout.setVisibility(View.VISIBLE);
                } else if (v == textButton) {
                    try {
                        if (effectsLayout.getVisibility() == View.VISIBLE) {
                            hideView(effectsLayout);
                        }
                        ActivityHelper.trackUserAction(DashActivity.this);
                        hideAds(false);
                        Intent textIntent = new Intent(DashActivity.this, TextActivity.class);
                        if (AppUtils.isNetworkAvailable(DashActivity.this)) {
                            // The text screen's result arrives in onActivityResult as request 444.
                            startActivityWithAd(DashActivity.this, textIntent, 444);
                        } else {
                            startActivityForResult(textIntent, 444);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == stickerButton) {
                    try {
                        if (effectsLayout.getVisibility() == View.VISIBLE) {
                            hideView(effectsLayout);
                        }
                        // Locks the overlay, then SaveStickerTask snapshots the frame to a file
                        // and opens the sticker screen with it; the edited result comes back
                        // through stickerReceiver.
                        stickerView.setLocked(true);
                        hideAds(false);
                        new SaveStickerTask().execute(mainFrame);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (v == gpuEffectButton) {
                    // Visibility is set before the fade-in because showView only sets VISIBLE when
                    // its animation ends, so starting from INVISIBLE the fade itself would not be
                    // seen.
                    effectsLayout.setVisibility(View.VISIBLE);
                    showView(effectsLayout);
                    adjustLayout.setVisibility(View.GONE);
                    try {
                        loadInterstitialAd();
                        ActivityHelper.trackUserAction(DashActivity.this);
                        try {
                            // The list has 21 fixed entries named "filter_0" to "filter_20";
                            // position 0 shows the original image and position n uses the drawable
                            // "lookup" + (n - 1).
                            if (!filtersLoaded) {
                                new AsyncTask<Void, String, Void>() {

                                    @Override
                                    protected Void doInBackground(Void... params) {
                                        return loadFilterList();
                                    }

                                    @Override
                                    protected void onPostExecute(Void result) {
                                        super.onPostExecute(result);
                                        // The first entry, the unfiltered image, starts out
                                        // selected.
                                        if (filterItems.size() > 0) {
                                            filterItems.get(0).selected = true;
                                        }
                                        effectsAdapter.setItems(filterItems);
                                        toggleProgressView(false);
                                    }

                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                        toggleProgressView(true);
                                    }

                                    private Void loadFilterList() {
                                        try {
                                            filterItems.clear();
                                            for (int i = 0; i < 21; i++) {
                                                EffectItem item = new EffectItem("filter_" + i);
                                                filterItems.add(item);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return null;
                                    }
                                }.execute();
                                // Set as soon as the task is started rather than when it
                                // completes, so a second tap while loading does not start another
                                // build.
                                filtersLoaded = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Unsaved-changes flag read by onBackPressed; set by image loads, effects, frame close and
     * touches while unlocked, and cleared only after a successful save.
     */
    boolean hasEdits = false;
    /**
     * Items shown by effectsAdapter; built once by the effects button and updated in place by the
     * item click listener.
     */
    ArrayList<EffectItem> filterItems = new ArrayList<EffectItem>();

    /**
     * Fades to transparent over 100 ms and only then marks the view INVISIBLE; alpha stays at 0
     * afterwards, so a later plain setVisibility(VISIBLE) shows nothing until showView restores
     * it. On older SDKs visibility changes at once without a fade.
     */
    public void hideView(final View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(0).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.INVISIBLE);
                }
            });
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Mirror of hideView: restores alpha to 1 over 100 ms and sets VISIBLE at the end, or at once
     * on older SDKs.
     */
    public void showView(final View view) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(1).setDuration(100).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    view.setVisibility(View.VISIBLE);
                }
            });
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Hides all six indicators; which indicator is visible also serves as the record of the active
     * adjustment, read by the seek bar listeners, cancel and save-effect.
     */
    public final void hideIndicators() {
        indicatorBrightness.setVisibility(View.INVISIBLE);
        indicatorContrast.setVisibility(View.INVISIBLE);
        indicatorExposure.setVisibility(View.INVISIBLE);
        indicatorHue.setVisibility(View.INVISIBLE);
        indicatorSaturation.setVisibility(View.INVISIBLE);
        indicatorTemp.setVisibility(View.INVISIBLE);
    }

    /**
     * Range 0 to 200 with 100 as neutral, so the listener's progress - 100 spans -100 to +100;
     * temperature instead re-centres its color bar at 50.
     */
    public final void resetAdjustSeekBar() {
        if (indicatorBrightness.getVisibility() == View.VISIBLE) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (indicatorContrast.getVisibility() == View.VISIBLE) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (indicatorSaturation.getVisibility() == View.VISIBLE) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (indicatorExposure.getVisibility() == View.VISIBLE) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (indicatorHue.getVisibility() == View.VISIBLE) {
            adjustSeekBar.setMax(200);
            adjustSeekBar.setProgress(100);
        } else if (indicatorTemp.getVisibility() == View.VISIBLE) {
            tempSeekBar.setColorBarPosition(50);
        }
    }

    /**
     * Captures mainFrame, trims fully transparent borders, saves the result through
     * AppUtils.saveBitmap with imageQuality and imageFormat under outputName, and on success
     * broadcasts the saved path and finishes.
     */
    final class SaveImageTask extends AsyncTask<RelativeLayout, String, String> {

        final boolean finishOnSave;
        final boolean shouldBroadcast;

        public SaveImageTask(boolean finish) {
            // shouldBroadcast is always true here, so every successful save broadcasts and
            // finishes regardless of finishOnSave.
            this.shouldBroadcast = true;
            this.finishOnSave = finish;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toggleProgressView(true);
        }

        @Override
        protected String doInBackground(RelativeLayout... mainFrame) {
            return saveImage(mainFrame);
        }

        private String saveImage(RelativeLayout... mainFrame) {
            String result = null;
            try {
                // Runs on the background thread and captures the frame as drawn at that moment.
                Bitmap bitmap = AppUtils.getBitmapFromView(mainFrame[0]);
                if (bitmap != null) {

                    int imgHeight = bitmap.getHeight();
                    int imgWidth = bitmap.getWidth();
                    // Bounds start inverted, the minimums at the far edge and the maximums at -1,
                    // so the first opaque pixel sets all four. Example: a 100x100 capture whose
                    // non-transparent pixels span x 10..89 and y 20..79 is cut to an 80x60 bitmap
                    // at (10, 20).
                    int smallX = 0, smallY = 0, largeX = 0, largeY = 0;
                    smallX = imgWidth;
                    smallY = imgHeight;
                    largeX = -1;
                    largeY = -1;
                    int i, j;
                    for (i = 0; i < bitmap.getHeight(); i++) {

                        for (j = 0; j < bitmap.getWidth(); j++) {
                            // Alpha is the top byte of the ARGB pixel; any value above 0 counts as
                            // content.
                            int alphaPixel = (bitmap.getPixel(j, i) >> 24) & 0xFF;
                            if (alphaPixel > 0) {
                                // widen the bounds to include this non-transparent pixel
                                smallX = (j < smallX) ? j : smallX;
                                largeX = (j > largeX) ? j : largeX;
                                smallY = (i < smallY) ? i : smallY;
                                largeY = (i > largeY) ? i : largeY;
                            }
                        }
                    }
                    // When no pixel has any alpha the bounds stay inverted, and a null bitmap is
                    // then passed to saveBitmap.
                    if (largeX < smallX || largeY < smallY) {
                        bitmap = null;
                    } else {
                        bitmap = Bitmap.createBitmap(bitmap, smallX, smallY, largeX - smallX + 1, largeY - smallY + 1);
                    }
                }
                Log.e(tag, "file_name" + outputName);
                result = AppUtils.saveBitmap(DashActivity.this, bitmap, outputName, imageQuality, imageFormat);
            } catch (Exception e) {
                // Errors are reported and result stays null, which onPostExecute treats as nothing
                // saved.
                ErrorReporter.report(DashActivity.this, "SaveFilesTask", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                toggleProgressView(false);
                // An empty or null result keeps hasEdits and leaves the activity open.
                if (result == null || result.length() == 0) {
                    return;
                }
                hasEdits = false;
                setResult(RESULT_OK);
                // The saved path is broadcast with action "imgpath_dash" under the key
                // "imagEdit_path" before the activity finishes.
                if (finishOnSave || shouldBroadcast) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("imgpath_dash");
                        Bundle bundle = new Bundle();
                        bundle.putString("imagEdit_path", result);
                        Log.e(tag, "result::" + result);
                        intent.putExtras(bundle);
                        sendBroadcast(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // Any exception while handling the result shows a failure toast.
                Toast.makeText(DashActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }
    }

    /**
     * Snapshots mainFrame without trimming to a file named ".abcd" using the same quality and
     * format, then opens StickerActivity with that path, which also becomes imagePath.
     */
    private final class SaveStickerTask extends AsyncTask<RelativeLayout, String, String> {

        final boolean keepOpen;
        final boolean openEditor;

        public SaveStickerTask() {
            this.openEditor = true;
            this.keepOpen = false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toggleProgressView(true);
        }

        @Override
        protected String doInBackground(RelativeLayout... mainFrame) {
            return saveImageForSticker(mainFrame);
        }

        private String saveImageForSticker(RelativeLayout... mainFrame) {
            String result = null;
            try {
                Bitmap bitmap = AppUtils.getBitmapFromView(mainFrame[0]);

                Log.e(tag, "file_name" + outputName);
                result = AppUtils.saveBitmap(DashActivity.this, bitmap, ".abcd", imageQuality, imageFormat);
            } catch (Exception e) {
                ErrorReporter.report(DashActivity.this, "SaveFilesTask", e);
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The sticker screen is started even when saving failed, in which case it receives a
            // null path.
            toggleProgressView(false);
            imagePath = result;
            Log.e(tag, "result-->" + result);
            Intent intent = new Intent(getApplicationContext(), StickerActivity.class);
            intent.putExtra("image_path", result);
            startActivity(intent);
        }
    }


    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
     * closes both.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Read bytes and write to OutputStream
        byte[] buffer = new byte[1024];
        int nBytesRead;
        while ((nBytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, nBytesRead);
        }
    }

    /**
     * Reads the content length of a remote archive and only logs its size in megabytes; nothing
     * else uses the value.
     */
    final class FileSizeTask extends AsyncTask<Void, String, Float> {
        protected Float doInBackground(Void... params) {
            return fetchFileSize();
        }

        protected void onPostExecute(Float sizeValue) {
            // Converts bytes to megabytes by dividing by 1024 twice; for example 5,242,880 bytes
            // gives 5.0. getContentLength returns -1 when the server sends no length.
            float finalSize = roundToTwoDecimals(sizeValue / 1024 / 1024);
            Log.e(tag, "fileSizeInMB:" + finalSize);
        }

        private Float fetchFileSize() {
            URL url = null;
            try {
                // The address is ShiftDecoder.baseUrl() followed by a fixed path.
                url = new URL(com.pelvavex.photosuit.strings.ShiftDecoder.baseUrl() + "data/uploads/tma_resources/more_extra_stickers.zip");
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection urlConnection = null;

            try {
                urlConnection = url.openConnection();

            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                urlConnection.connect();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // The connection is cast to HttpURLConnection for disconnecting, so the URL has to use
            // HTTP or HTTPS.
            float length = urlConnection.getContentLength();
            ((HttpURLConnection) urlConnection).disconnect();
            return length;
        }
    }

    /**
     * BigDecimal takes the float's exact binary value and rounds it to two places with half-even
     * rounding; for example 1.256 becomes 1.26.
     */
    public static float roundToTwoDecimals(float value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, RoundingMode.HALF_EVEN);
        return bd.floatValue();
    }


    /**
     * Walks the folder recursively, appending every subfolder and every file ending in ".data" to
     * dataFiles, and returns the list's total size, which includes anything added before the call.
     * An empty or unreadable folder adds nothing.
     */
    private int collectDataFiles(File folder) {
        File[] contents = folder.listFiles();
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; i++) {
                File file = contents[i];
                if (file.isDirectory()) {
                    dataFiles.add(file);
                    collectDataFiles(file);
                } else {
                    String fileName = file.getName();
                    if (fileName.endsWith(".data")) {
                        dataFiles.add(file);
                    }
                }
            }
        }
        return dataFiles.size();
    }

    /**
     * Handles server settings sent as JSON under "<package>.SPLASH_DATA". Status 1 or 2 marks the
     * service as running, records whether ads are disabled and may offer an update; status 3 marks
     * it stopped and shows a notice. Other codes and absent or empty data change nothing.
     */
    private final class UpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(tag, "UpdateAppData UPDATE_ACTION Call:" + intent.getAction());
            if (intent.getAction().equals(getPackageName() + ".UPDATE_ACTION")) {
                Log.e(tag, "UpdateAppData UPDATE_ACTION Call:");

                Bundle bundle = intent.getExtras();
                if (bundle == null || !bundle.containsKey(getPackageName() + ".SPLASH_DATA")) {
                    return;
                }
                String response = bundle.getString(getPackageName() + ".SPLASH_DATA");

                if (response == null || response.length() <= 0) {
                    return;
                }
                Log.e(tag, "UpdateAppData response:" + response);
                ResponceData respData;
                Type type = new TypeToken<ResponceData>() {
                }.getType();
                // Gson maps the JSON onto ResponceData; the null check below covers a result of
                // null.
                respData = new Gson().fromJson(response, type);

                if (respData != null && (respData.statuscode == 1 || respData.statuscode == 2)) {
                    AppUtils.putBooleanPref(DashActivity.this, AppConstants.IS_SERVICE_STOPPED, false);
                    // A disabled_ad value of 1 also tears down the banners already showing.
                    if (respData.disabled_ad == 1) {
                        AppUtils.putBooleanPref(DashActivity.this, AppConstants.IS_AD_VIEW_DISABLED, true);
                        destroyBannerAds();
                    } else {
                        AppUtils.putBooleanPref(DashActivity.this, AppConstants.IS_AD_VIEW_DISABLED, false);
                    }
                    // The update dialog appears only for update_app 1 or 2 and a server version
                    // code above the installed one.
                    if (respData.meta_values != null && (respData.meta_values.update_app == 1 ||
                            respData.meta_values.update_app == 2) && respData.meta_values.current_version_code > AppUtils.getVersionCode(DashActivity.this)) {
                        dialogHelper.showUpdateDialog(DashActivity.this, respData.meta_values.update_app, respData.meta_values.update_url);
                    }
                } else {
                    if (respData != null && respData.statuscode == 3) {
                        AppUtils.putBooleanPref(DashActivity.this, AppConstants.IS_SERVICE_STOPPED, true);
                        dialogHelper.showMessageDialog(DashActivity.this, getString(R.string.no_service_available));
                    }
                }
            }
        }
    }

    /**
     * After a click exactly one item is selected, and the adapter is refreshed with the same list;
     * the effect is applied only for clicks coming from effectsList.
     */
    AdapterView.OnItemClickListener effectItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, int position) {
            for (int i = 0; i < filterItems.size(); i++) {
                filterItems.get(i).selected = false;
            }
            filterItems.get(position).selected = true;
            effectsAdapter.setItems(filterItems);
            if (adapterView == effectsList) {
                hasEdits = true;
                new FilterApplyTask(position).execute();
            }
        }
    };

    /**
     * Renders effect filterIndex from originalBitmap on a background thread and shows it; because
     * the source is always originalBitmap, effects replace one another and also replace
     * adjustments baked into mainImage.
     */
    private final class FilterApplyTask extends AsyncTask<Void, Void, Bitmap> {

        /**
         * The default of 1 is always overwritten by the constructor argument.
         */
        int filterIndex = 1;

        public FilterApplyTask(int filterIndex) {
            this.filterIndex = filterIndex;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toggleProgressView(true);
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            return applyFilter();
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            toggleProgressView(false);
            // A null result leaves the current image on screen.
            if (result != null) {
                mainImage.setImageBitmap(result);
            }
        }

        private Bitmap applyFilter() {
            try {
                // Index 0 means the unfiltered original.
                if (filterIndex == 0) {
                    filteredBitmap = originalBitmap;
                } else {
                    // apply the lookup table drawable matching the selected filter
                    lookupFilter.setBitmap(BitmapFactory.decodeResource(getResources(),
                            getResources().getIdentifier("lookup" + (filterIndex - 1), "drawable", getPackageName())));
                    // The lookup bitmap is set on the shared filter before the image and filter
                    // are handed to gpuImage; for example index 3 loads the drawable "lookup2".
                    gpuImage.setImage(originalBitmap);
                    gpuImage.setFilter(lookupFilter);
                    filteredBitmap = gpuImage.getBitmapWithFilterApplied(gpuImage.mCurrentBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return filteredBitmap;
        }
    }

    ColorFilterState filterState = new ColorFilterState();
    /**
     * Applies a live color filter to mainImage for whichever indicator is visible; nothing is
     * baked in until refreshMainImage or save-effect runs. Temperature is handled by
     * tempColorListener instead.
     */
    SeekBar.OnSeekBarChangeListener adjustSeekBarListener = new SeekBar.OnSeekBarChangeListener() {

        public void onStopTrackingTouch(SeekBar seekBar) {

        }

        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (indicatorBrightness.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Brightness Adjust Seekbar");
                // Maps progress 0..200 to -100..+100 around the neutral 100; for example 150 gives
                // +50 and 40 gives -60.
                int adjustValue = 0;
                if (progress != 100) {
                    adjustValue = progress - 100;
                }

                mainImage.setColorFilter(ColorFilters.adjustBrightness(adjustValue));

            } else if (indicatorContrast.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Contrast Adjust Seekbar");
                int adjustValue = 0;
                if (progress != 100) {
                    adjustValue = progress - 100;
                }
                mainImage.setColorFilter(ColorFilters.adjustContrast(adjustValue));

            } else if (indicatorSaturation.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Saturation Adjust Seekbar");
                int adjustValue = 0;
                if (progress != 100) {
                    adjustValue = progress - 100;
                }
                mainImage.setColorFilter(ColorFilters.adjustSaturation(adjustValue));

            } else if (indicatorExposure.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Exposure Adjust Seekbar");
                int adjustValue = 0;
                if (progress != 100) {
                    adjustValue = progress - 100;
                }
                mainImage.setColorFilter(ColorFilters.adjustExposure(adjustValue));

            } else if (indicatorHue.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Hue Adjust Seekbar");
                int adjustValue = 0;
                if (progress != 100) {
                    adjustValue = progress - 100;
                }
                mainImage.setColorFilter(ColorFilters.adjustHue(adjustValue));

            }

        }
    };

    /**
     * Splits the picked ARGB color into its channels, for example 0xFFFF8000 gives red 255, green
     * 128 and blue 0, and applies them only while temperature is the active adjustment.
     */
    ColorSeekBar.OnColorChangeListener tempColorListener = new ColorSeekBar.OnColorChangeListener() {
        @Override
        public void onColorChange(int color) {
            if (indicatorTemp.getVisibility() == View.VISIBLE) {
                Log.v(tag, "Tempature Adjust Seekbar");
                int red = (color) >> 16 & 0xff;
                int green = (color) >> 8 & 0xff;
                int blue = color & 0xff;
                mainImage.setColorFilter(ColorFilters.adjustTemperature(red, green, blue));
            }
        }
    };

    /**
     * Receives the image edited on the sticker screen: it becomes imagePath and is loaded
     * unscaled, and the overlay is emptied and unlocked for new stickers.
     */
    BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("ACTION_STICKER")) {
                Bundle bundle = intent.getExtras();
                if (bundle != null && bundle.containsKey("sticker_image_path")) {
                    // The image loader is fetched again before loading in case the activity lost
                    // it.
                    initImageLoader();
                    String stickerPath = bundle.getString("sticker_image_path");
                    Log.e(tag, "sticker_path:--NEW " + stickerPath);
                    imagePath = stickerPath;
                    DashActivity.this.loadImage(imagePath, false);
                    stickerView.removeAllStickers();
                    stickerView.setLocked(false);
                }
            }
        }
    };

    StickerView.OnStickerListener stickerListener = new StickerView.OnStickerListener() {
    };

    /**
     * While unlocked, any touch down on mainImage marks the image as edited, so back offers to
     * save.
     */
    TouchCallback lockTouchCallback = new TouchCallback() {

        @Override
        public void onTouch(MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_DOWN) {
                hasEdits = true;
            }
        }
    };

    /**
     * Quality and format passed to AppUtils.saveBitmap by both save tasks.
     */
    private int imageQuality = 100;
    private String imageFormat = "png";


}
