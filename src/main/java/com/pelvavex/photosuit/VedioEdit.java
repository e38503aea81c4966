/*
 * Turns a list of prepared images and a rendered video into an editing screen: the user can
 * preview or replace images, add a decorative frame, set seconds per image, pick music, reorder,
 * and then export or share the video. onCreate first makes sure a local frames folder exists,
 * copying bundled assets and unpacking a zip in two chained background tasks, and then binds every
 * view and builds the image list. The image list is imagePaths from the "crop_array" extra, and
 * addPlaceholder keeps a "dammy" entry at its end that acts as the add-image tile. State passes
 * between screens through shared preferences such as "frame_path", "frame_save", "help_video" and
 * "per_frame_sec". Frames arrive as request 222 and go through refreshFrameList, which sets a
 * nine-patch background on frameLayout, then SaveFrameTask, which stores a snapshot named "TEMPY".
 * Export copies the video file and then either opens the share dialog or finishes.
 */
package com.pelvavex.photosuit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.hlistview.widget.AdapterView;
import com.android.hlistview.widget.HListView;
import com.android.progressview.ProgressView;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.android.utils.PathResolver;
import com.android.utils.ShareIntentHelper;
import com.github.ogapants.playercontrolview.PlayerControlView;
import com.pelvavex.Audio.AudioList;
import com.pelvavex.photosuit.adapter.FrameAdapter;
import com.pelvavex.photosuit.adapter.HorizontalPhotoAdapter;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.images.ImageRequests;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.model.FrameItem;
import com.pelvavex.photosuit.ninepatch.NinePatchHelper;
import com.video.Effectactivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * The activity is the click listener for every bound view, and onClick chooses what to do by view
 * id. It also receives the results of camera, gallery, crop and frame screens in onActivityResult,
 * keyed by the request codes 191, 291, 394 and 222.
 */
@SuppressWarnings("WeakerAccess")
public class VedioEdit extends LocalBaseActivity implements OnClickListener {
    /**
     * Finds the bounding box of every pixel whose alpha is above zero and crops to it, reading
     * each pixel once through getPixel, so the cost grows with width times height. Example: in a
     * 4x4 bitmap where only (1,1) and (2,3) are visible, minX=1, maxX=2, minY=1 and maxY=3, so the
     * crop starts at (1,1) and is 2 wide and 3 high. It returns null when no pixel is visible.
     */
    public static Bitmap trimBitmap(Bitmap bmp) {
        int minX = bmp.getWidth();
        int minY = bmp.getHeight();
        int maxX = -1, maxY = -1;
        for (int y = 0; y < bmp.getHeight(); y++) {
            for (int x = 0; x < bmp.getWidth(); x++) {
                // The alpha sits in the top byte of the ARGB int. The shift is arithmetic and
                // copies the sign bit for alpha of 128 or more, so the mask of 255 is needed to
                // bring the value back into 0..255.
                int alpha = (bmp.getPixel(x, y) >> 24) & 255;
                if (alpha > 0)   // pixel is not 100% transparent
                {
                    if (x < minX)
                        minX = x;
                    if (x > maxX)
                        maxX = x;
                    if (y < minY)
                        minY = y;
                    if (y > maxY)
                        maxY = y;
                }
            }
        }
        // The minimums start at width and height and the maximums at -1, so if no pixel was
        // visible the maximums stay below the minimums and this test catches it.
        if ((maxX < minX) || (maxY < minY))
            return null; // Bitmap is entirely transparent
        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(bmp, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }

    public ImageLoader imageLoader;
    public ImageView previewImage;
    public FrameLayout frameLayout;
    /**
     * Size of the trimmed preview image, set when a frame result arrives and used as the fallback
     * when the saved frame size preferences are read.
     */
    public int bitmapHeight, bitmapWidth;
    /**
     * Paths of the frames available for selection. The list is replaced by the "frame_array" list
     * from the frame screen's result and turned into frameItems by refreshFrameList.
     */
    public ArrayList<String> frameFiles = new ArrayList<>();
    /**
     * Index of the frame to preselect after a frame result, where -1 means no selection.
     * refreshFrameList indexes frameItems with it, so it must be below the number of frames.
     */
    public int selectedFramePos = -1;
    FrameLayout editVideoLayout, mainFrameLayout, horizontalFrame, imageFrame, videoFrame, bottomBarLayout, imageListFrame, videoSsFrame;
    LinearLayout videoEditLayout, shareVideoLayout, imageListLayout, framesLayout;
    VideoView videoView;
    /**
     * Image paths taken from the launching intent. After addPlaceholder runs, the last entry is
     * the "dammy" placeholder, so size() counts one more than the real images.
     */
    ArrayList<String> imagePaths;
    View touchedChildView;
    String outputDir;
    ImageView doneButton, closeButton, timerButton, musicButton, playButton, frameButton, rearrangeButton;
    RecyclerView imageRecycler;
    LinearLayoutManager layoutManager;
    RecyclerView.LayoutManager recyclerLayoutManager;
    FrameAdapter frameAdapter;
    HorizontalPhotoAdapter imageListAdapter;
    File cameraFile;
    String videoPath;
    Bitmap currentBitmap;
    /**
     * When set to 1, both the play button and SaveFrameTask's completion go on to
     * startEffectActivity. The frame done and close buttons reset it to 0.
     */
    int frameSaveState = 0;
    /**
     * exportMode decides what exportVideo does once the copy is made: 1 opens the share dialog for
     * the copy, and any other value finishes the activity. touchedPosition holds the adapter
     * position of the last tapped list item.
     */
    int touchedPosition, exportMode = 0;
    /**
     * Path the preview click opens in DashActivity. It stays null until a list tap sets it, and
     * the preview click then falls back to the first entry.
     */
    String selectedPath = null;
    /**
     * Index in imagePaths that an edited image from the "imgpath_dash" broadcast overwrites. It is
     * set by the most recent list tap and is 0 before any tap.
     */
    int selectedIndex = 0;
    /**
     * Handles taps in the horizontal frame list. It marks the tapped FrameItem as the only
     * selected one and saves its value as "frame_path". It then loads the image, wraps it as a
     * nine-patch background on frameLayout, and snapshots the result with SaveFrameTask.
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, int position) {
            if (parent == frameListView) {
                // All flags are cleared first so exactly one item ends up selected once the
                // adapter is refreshed.
                for (int i = 0; i < frameItems.size(); i++) {
                    frameItems.get(i).selected = false;
                }
                frameItems.get(position).selected = true;
                frameAdapter.setItems(frameItems);
                Log.e(logTag, "8888888888888888888" + frameItems.get(position).value);
                AppUtils.putStringPref(VedioEdit.this, "frame_path", frameItems.get(position).value);
                imageLoader.loadImage(frameItems.get(position).value, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {

                        NinePatchDrawable np = NinePatchHelper.createNinePatch(getResources(), bitmap);

                        frameLayout.setBackgroundDrawable(np);
                        drawableToBitmap(np);

                        // The task starts only after the background is set, so the view snapshot
                        // it renders already includes the new frame.
                        new SaveFrameTask().execute(frameLayout);
                        AppUtils.putStringPref(VedioEdit.this, "frame_save", "0");
                    }

                    @Override
                    public void onLoadingFailed() {
                    }

                    @Override
                    public void onLoadingCancelled() {
                    }
                });
            }
        }
    };
    /**
     * Opens the image editor for a list item. The path is read from the view tag, and an untagged
     * view falls back to the first path. The edited file comes back later through imageReceiver,
     * not through a result.
     */
    View.OnClickListener openImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String imagePath = (String) v.getTag();
            if (imagePath == null) {
                imagePath = imagePaths.get(0);
            }
            Intent intent = new Intent(getApplicationContext(), DashActivity.class);
            intent.putExtra("image_uri", imagePath);
            VedioEdit.this.startActivity(intent);
        }
    };

    //Remove From Image Array
    View.OnClickListener removeImageListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            imagePaths.remove(index);
            imageListAdapter.setItems(imagePaths);
            if (imagePaths.get(0).equals("dammy")) {
                Toast.makeText(getApplicationContext(),
                        "No Any Image Found", Toast.LENGTH_SHORT).show();
            } else {
                ImageRequests.with(getApplicationContext())
                        .load(imagePaths.get(0)).into(previewImage);
            }
        }
    };
    /**
     * Index of the image the play button loads before it moves on to the effects screen.
     */
    int playIndex = 0;
    /**
     * Registered for the "imgpath_dash" action in onCreate and unregistered in onDestroy. It
     * applies an image edited in DashActivity to the list.
     */
    BroadcastReceiver imageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared again even though the filter only matches "imgpath_dash". The
            // extra "imagEdit_path" must be present for anything to change.
            if (intent.getAction().equals("imgpath_dash")) {
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    if (extras.containsKey("imagEdit_path")) {
                        String editedPath = extras.getString("imagEdit_path");
                        Log.e(logTag, "editImg_path:--NEW " + editedPath);
                        // Replaces the image at the last tapped index, and the path the preview
                        // opens, with the edited file. The placeholder is then dropped and re-added,
                        // so it stays last, and the list shows the change (setupImageList would add
                        // a second touch listener).
                        imagePaths.set(selectedIndex, editedPath);
                        selectedPath = editedPath;
                        ImageRequests.with(getApplicationContext())
                                .load(editedPath).into(previewImage);
                        imagePaths.remove("dammy");
                        addPlaceholder();
                        imageListAdapter.setItems(imagePaths);
                    }
                }
            }
        }
    };
    /**
     * Set to 1 by the frame button and by "save" in the back dialog. While it is 1, the back
     * button clears the frame overlay instead of showing the exit dialog.
     */
    int frameMode = 0;
    /**
     * While it is 0, back shows the save or exit dialog. Either choice sets it to 1, so the next
     * back press that reaches this check goes to the default handling.
     */
    int exitFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout must be set before any findViewById call below, and imagePaths must be read
        // before setupImageList, which uses it at once.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_edit);

        // The asset folder is named "frames", and each file in it is copied flat into basePath
        // under its own name. The zip that extraction opens must therefore be an asset named
        // "frames.zip", which lands at zipPath.
        framesDir = AppConstants.basePath + framesAssetName;
        extractDir = AppConstants.basePath;
        zipPath = AppConstants.basePath + framesAssetName + ".zip";
        framesFolder = new File(framesDir);
        if (!framesFolder.exists())
            framesFolder.mkdirs();

        // countedFiles is still empty here, so the count covers only the folder's current
        // subdirectories and ".data" files.
        framesFileCount = countFrameFiles(framesFolder);
        savedFileCount = AppUtils.getIntPref(this, "frame_file_total_count", framesFileCount);

        Log.v(logTag, "TotalFileCount==>" + framesFileCount);

        // Extraction is skipped when the folder count is nonzero and matches the stored total, which
        // is written after each extraction. The stored total defaults to the current count, so
        // without a saved value extraction runs only when the folder is empty. Example: first
        // launch gives 0 == 0, but both are zero, so the copy-and-extract chain runs. A later
        // launch whose count differs from the stored total (frames deleted) extracts again.
        if ((savedFileCount == framesFileCount) && ((framesFileCount != 0) || (savedFileCount != 0))) {
        } else {

            // Runs the asset copy in the background, and its onPostExecute starts the extraction
            // task on the main thread, so extraction never begins before every asset has been
            // copied.
            AsyncTask<Void, String, Void> copyTask = new AsyncTask<Void, String, Void>() {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    Log.e(logTag, "##COPYAZIP");
                }

                // Copies each file in the assets folder to basePath. A failure on one file is
                // logged, its streams are closed, and the loop goes on with the next file. If
                // listing the folder throws, files stays null, and the loop's exception is caught
                // by the outer handler, so nothing is copied.
                private Void copyAssets() {
                    try {
                        AssetManager assetManager = getAssets();
                        String[] files = null;
                        try {
                            files = assetManager.list(framesAssetName);
                        } catch (IOException e) {
                            Log.e("tag", e.getMessage());
                        }
                        for (String filename : files) {
                            System.out.println("File name => " + filename);
                            InputStream in = null;
                            OutputStream out = null;
                            try {
                                in = assetManager.open(framesAssetName + "/" + filename);
                                Log.e(logTag, "assets Path : " + framesAssetName + "/" + filename);
                                // Only the file name is used, so assets land directly in basePath
                                // with no subfolder.
                                out = new FileOutputStream(AppConstants.basePath + filename);
                                Log.e(logTag, "Storage Path: " + AppConstants.basePath + filename);
                                // copyStream neither flushes nor closes, so the flush and both
                                // closes below are what finish the file.
                                copyStream(in, out);
                                in.close();
                                out.flush();
                                out.close();
                            } catch (Exception e) {
                                Log.e(logTag, e.getMessage());
                                try {
                                    if (in != null) in.close();
                                    if (out != null) out.close();
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }

                @Override
                protected Void doInBackground(Void... voids) {
                    return copyAssets();
                }

                @Override
                protected void onProgressUpdate(String... values) {
                }

                @Override
                protected void onPostExecute(Void result) {
                    Log.e(logTag, "##extractZIP START");
                    // Unpacks the copied zip into extractDir, then deletes the zip and records the
                    // new frame count so later launches skip this chain.
                    AsyncTask<Void, String, Void> extractTask = new AsyncTask<Void, String, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                        }

                        private Void extractZip() {
                            try {
                                try {
                                    File zipFile = new File(zipPath);
                                    ZipFile zip = new ZipFile(zipFile);

                                    new File(extractDir).mkdir();
                                    // The canonical root resolves any ".." and symbolic links, so
                                    // it can be compared as plain text with each entry's canonical
                                    // destination.
                                    String extractRoot = new File(extractDir).getCanonicalPath();
                                    // The separator is appended so that a sibling folder sharing
                                    // the name as a prefix does not pass. Example: with root
                                    // "/a/b", an entry resolving to "/a/bc/x" fails the "/a/b/"
                                    // test, and an entry "../x" resolving to "/a/x" is skipped as
                                    // well.
                                    String extractPrefix = extractRoot.endsWith(File.separator)
                                            ? extractRoot : extractRoot + File.separator;
                                    Enumeration zipFileEntries = zip.entries();

                                    // Process each entry
                                    while (zipFileEntries.hasMoreElements()) {
                                        // grab a zip file entry
                                        ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
                                        String currentEntry = entry.getName();
                                        File destFile = new File(extractDir, currentEntry);
                                        String destPath = destFile.getCanonicalPath();
                                        if (!destPath.equals(extractRoot) && !destPath.startsWith(extractPrefix)) {
                                            Log.e(logTag, "Skipping entry outside extract folder: " + currentEntry);
                                            continue;
                                        }
                                        // Directory entries only create their parent at this
                                        // point. The directory itself appears once a file inside
                                        // it is written.
                                        destFile.getParentFile().mkdirs();


                                        if (!entry.isDirectory()) {
                                            BufferedInputStream is = new BufferedInputStream(zip
                                                    .getInputStream(entry));
                                            int currentByte;
                                            // establish buffer for writing file
                                            byte data[] = new byte[2048];
                                            // write the current file to disk
                                            FileOutputStream fos = new FileOutputStream(destFile);
                                            BufferedOutputStream dest = new BufferedOutputStream(fos,
                                                    2048);
                                            // read and write until last byte is encountered
                                            while ((currentByte = is.read(data, 0, 2048)) != -1) {
                                                dest.write(data, 0, currentByte);
                                            }
                                            dest.flush();
                                            dest.close();
                                            is.close();
                                        }
                                    }
                                    // Any exception while reading an entry ends the loop and skips
                                    // the remaining entries. It is caught and logged just below,
                                    // and the zip is then left open.
                                    zip.close();
                                } catch (Exception e) {
                                    Log.e(logTag, "ERROR: " + e.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return null;
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            return extractZip();
                        }

                        @Override
                        protected void onProgressUpdate(String... values) {
                            super.onProgressUpdate(values);
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            File file = new File(zipPath);
                            file.delete();
                            if (file.exists()) {
                                try {
                                    getApplicationContext().deleteFile(file.getName());
                                    file.getCanonicalFile().delete();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // countFrameFiles appends to countedFiles, so the list must be emptied
                            // before recounting. Without this, old entries would be added to the
                            // new total, for example 5 earlier plus 12 now giving 17.
                            countedFiles.clear();
                            AppUtils.putIntPref(VedioEdit.this, "frame_file_total_count", countFrameFiles(framesFolder));
                            Log.e(logTag, "##extractZIP DONE");
                        }
                    };
                    extractTask.execute();
                }
            };
            copyTask.execute();
        }

        // Folder where saveBitmap writes its PNG. exportVideo builds its output path under this
        // same folder.
        outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/Photo_Video_songs/";
        // The list from the intent must be non-null, because setupImageList reads it at once.
        imagePaths = getIntent().getStringArrayListExtra("crop_array");
        videoPath = getIntent().getStringExtra("video_path");
        imageFrame = findViewById(R.id.frm_img);
        videoFrame = findViewById(R.id.frm_video);
        videoView = findViewById(R.id.myvideo);

        Log.e(logTag, "crop_array--->" + imagePaths);
        Log.e(logTag, "videopath--->" + videoPath);

        // A single shared loader instance, used both for image previews and for frame images.
        imageLoader = ImageLoader.getInstance();

        videoEditLayout = findViewById(R.id.ll_video_edit);
        videoEditLayout.setOnClickListener(this);
        bottomBarLayout = findViewById(R.id.ff_bottom_bar);
        imageListFrame = findViewById(R.id.ff_imagelist);
        videoSsFrame = findViewById(R.id.ff_video_ss);
        shareVideoLayout = findViewById(R.id.ll_share_video);
        shareVideoLayout.setOnClickListener(this);
        editVideoLayout = findViewById(R.id.ff_edit_video);
        editVideoLayout.setOnClickListener(this);
        imageListLayout = findViewById(R.id.imagelist);
        framesLayout = findViewById(R.id.ll_frames);
        imageListLayout.setOnClickListener(this);
        framesLayout.setOnClickListener(this);
        videoFrame.setOnClickListener(this);
        previewImage = findViewById(R.id.img);
        previewImage.setOnClickListener(this);
        doneButton = findViewById(R.id.img_frame_done);
        doneButton.setOnClickListener(this);
        closeButton = findViewById(R.id.img_frame_close);
        closeButton.setOnClickListener(this);
        timerButton = findViewById(R.id.img_timer);
        timerButton.setOnClickListener(this);
        musicButton = findViewById(R.id.img_music);
        musicButton.setOnClickListener(this);
        playButton = findViewById(R.id.img_play);
        playButton.setOnClickListener(this);
        frameButton = findViewById(R.id.img_frame);
        frameButton.setOnClickListener(this);
        rearrangeButton = findViewById(R.id.img_rearrange);
        rearrangeButton.setOnClickListener(this);

        // Every button is tinted with the theme colour preference, which defaults to "#50B6FF".
        // Color.parseColor throws IllegalArgumentException on a malformed string, and the catch
        // then leaves any buttons not yet tinted untouched.
        try {
            String color = AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF");
            int parsedColor = Color.parseColor(color);
            doneButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            closeButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            timerButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            musicButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            playButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            frameButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
            rearrangeButton.setColorFilter(parsedColor, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }


        setupImageList();
        frameLayout = findViewById(R.id.frame);
        horizontalFrame = findViewById(R.id.frame_hor);

        // The frame list starts empty, and refreshFrameList fills it after a frame result arrives.
        frameListView = findViewById(R.id.frame_layout);
        frameAdapter = new FrameAdapter(this);
        frameListView.setAdapter(frameAdapter);
        frameListView.setOnItemClickListener(itemClickListener);
        mainFrameLayout = findViewById(R.id.layout_main_frame);

        try {
            // Paired with the unregister call in onDestroy. If registration fails here, the
            // unregister there throws, and that is caught.
            registerReceiver(imageReceiver, new IntentFilter("imgpath_dash"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Banner and interstitial ads are only started when a network connection is reported.
        if (AppUtils.isNetworkAvailable(this)) {
            startBannerAds();

            showInterstitialIfNeeded();
        }
        AppUtils.putStringPref(this, "crop_name", "1");

    }

    /**
     * A BitmapDrawable with a bitmap returns that same bitmap object. Any other drawable is drawn
     * into a new ARGB_8888 bitmap at its intrinsic size. Drawables that report no size, which
     * return -1, get a 1x1 bitmap. Example: a nine-patch built from a 300x200 image reports
     * 300x200 and is drawn stretched to exactly those bounds.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        // The bounds must be set before drawing, because a drawable paints only inside its bounds.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(imageReceiver);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Fades the view to alpha 0 over 100 ms and makes it INVISIBLE when the fade ends, so it keeps
     * its layout space. Below API 16 it becomes invisible at once. setListener replaces any
     * listener left on the view's animator by an earlier show or hide.
     */
    public void hideView(final View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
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
     * Restores alpha to 1 over 100 ms, which is needed because hideView leaves the alpha at 0. The
     * view is set VISIBLE when the animation ends, or at once below API 16.
     */
    public void showView(final View view) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {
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

    ProgressView loadingView;

    @Override
    public void toggleProgressView(boolean show) {
        if (show) {
            try {
                if (loadingView == null)
                    loadingView = new ProgressView(this);
                String color = AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF");
                int parsedColor = Color.parseColor(color);
                loadingView.setColor(parsedColor);
                loadingView.show();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            try {
                if (loadingView != null)
                    loadingView.hide();
            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes the bitmap as filename plus ".png" in outputDir, creating the folder first and
     * overwriting any earlier file with that name. PNG is lossless, so the quality value of 100
     * has no effect. The folder path is returned, not the file path, and it is returned even when
     * writing failed. Example: "TEMPY" goes to outputDir/TEMPY.png.
     */
    final String saveBitmap(Bitmap bitmap, String filename) {
        FileOutputStream fos = null;
        File dir = new File(outputDir);
        dir.mkdirs(); // Create the storage directory if it does not exist

        File outputFile = new File(dir, filename + ".png");

        try {
            fos = new FileOutputStream(outputFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return dir.getAbsolutePath();
    }

    /**
     * Moves on to the effects screen with only the real images. "help_video_edit" is set to "1" so
     * that onResume opens in the edit and share layout when this screen is shown again.
     * "image_size" stores the count without the placeholder. With no real images left, the
     * placeholder is added back and the screen stays open.
     */
    private void startEffectActivity() {
        AppUtils.putStringPref(VedioEdit.this, "help_video_edit", "1");
        imagePaths.remove("dammy");
        AppUtils.putIntPref(VedioEdit.this, "image_size", imagePaths.size());
        Log.e(logTag, "FINAL ");

        if (imagePaths.size() == 0) {
            Toast.makeText(getApplicationContext(),
                    "No Any Image Found", Toast.LENGTH_SHORT).show();
            addPlaceholder();
        } else {
            Intent intent = new Intent(getApplicationContext(), Effectactivity.class);
            intent.putStringArrayListExtra("crop_array", imagePaths);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(logTag, "--==onResume==--");
        addPlaceholder();


        // "help_video" set to "1" means a fresh video is ready. It is played once with player
        // controls, and the flag is then reset to "0" so the next resume shows the images instead.
        if (AppUtils.getStringPref(VedioEdit.this, "help_video", "0").equals("1")) {
            imageFrame.setVisibility(View.GONE);
            videoFrame.setVisibility(View.VISIBLE);
            VideoView mVideoView = findViewById(R.id.myvideo);
            mVideoView.setVideoPath(videoPath);

            final PlayerControlView controls = new PlayerControlView(VedioEdit.this);
            mVideoView.setMediaController(controls.getMediaControllerWrapper());

            mVideoView.start();
            mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    controls.show();
                }
            });
            AppUtils.putStringPref(VedioEdit.this, "help_video", "0");
        } else {
            stopVideoPreview();
        }
        // "help_video_edit" decides between the two layouts: the edit and share bar with the video
        // snapshot, or the image list with the bottom tool bar and the frame done and close
        // buttons hidden.
        if (AppUtils.getStringPref(VedioEdit.this, "help_video_edit", "").equals("1")) {
            imageListFrame.setVisibility(View.GONE);
            bottomBarLayout.setVisibility(View.GONE);
            editVideoLayout.setVisibility(View.VISIBLE);
            videoSsFrame.setVisibility(View.VISIBLE);
        } else {
            imageListFrame.setVisibility(View.VISIBLE);
            bottomBarLayout.setVisibility(View.VISIBLE);
            editVideoLayout.setVisibility(View.GONE);
            videoSsFrame.setVisibility(View.GONE);
            doneButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }

        // FRAME change
        AppUtils.putStringPref(this, "frame_bitmap", "1");

    }

    /**
     * Keeps exactly one placeholder at the end in the usual case. Example: [a, dammy, b] becomes
     * [a, b], then [a, b, dammy]. A list with no placeholder simply gains one. The list is changed
     * in place, so the adapter sees the change only after setItems.
     */
    private void addPlaceholder() {
        for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).equals("dammy")) {
                imagePaths.remove("dammy");
            }
        }
        imagePaths.add("dammy");
    }

    //SETTING IMAGE RECYCLERVIEW ADAPTER
    private void setupImageList() {
        addPlaceholder();
        imageLoader.loadImage("file://" + imagePaths.get(0), new ImageLoadListener() {
            @Override
            public void onLoadingStarted() {
            }

            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                previewImage.setImageBitmap(bitmap);
                Log.e(logTag, ":::BitHeight:" + bitmapHeight + "BitWidth:" + bitmapWidth);

                currentBitmap = bitmap;
            }

            @Override
            public void onLoadingFailed() {
            }

            @Override
            public void onLoadingCancelled() {

            }
        });

        // The horizontal manager set below replaces the one set here. The adapter receives the
        // list including the placeholder.
        imageRecycler = findViewById(R.id.recyclerview_img);
        recyclerLayoutManager = new LinearLayoutManager(getApplicationContext());
        imageRecycler.setLayoutManager(recyclerLayoutManager);
        imageListAdapter = new HorizontalPhotoAdapter(VedioEdit.this, openImageListener,
                removeImageListener);
        layoutManager = new LinearLayoutManager(VedioEdit.this,
                LinearLayoutManager.HORIZONTAL, false);
        imageRecycler.setLayoutManager(layoutManager);
        imageRecycler.setAdapter(imageListAdapter);
        imageListAdapter.setItems(imagePaths);

        // Handle and respond to the click event within
        // this activity
        imageRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            // Create a GestureDetector in order to detect
            // if a single tap has occurred
            GestureDetector gestureDetector = new GestureDetector(VedioEdit.this,
                    new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            return true;
                        }
                    });

            @Override
            public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent motionEvent) {
                // If a single tap has occurred, get the info
                // and perform an action accordingly
                touchedChildView = view.findChildViewUnder(motionEvent.getX(),
                        motionEvent.getY());
                if (touchedChildView != null
                        && gestureDetector.onTouchEvent(motionEvent)) {
                    // Get the item position
                    touchedPosition = view
                            .getChildAdapterPosition(touchedChildView);
                    Log.e(logTag, "ItemPosition-------->" + touchedPosition);
                    Log.e(logTag, "IMG PATH -------->" + imagePaths.get(touchedPosition));
                    // The tapped path and index are stored so the preview click and the
                    // edited-image broadcast later act on this item.
                    selectedPath = imagePaths.get(touchedPosition);
                    selectedIndex = touchedPosition;
                    // A tap on the placeholder tile opens a full-screen dialog offering camera or
                    // gallery. Any other tile is shown in the preview.
                    if (imagePaths.get(touchedPosition) == "dammy") {
                        final Activity activity = VedioEdit.this;
                        final Dialog dialog = new Dialog(AppUtils.getDialogContext(VedioEdit.this));
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            LayoutInflater inflater = getLayoutInflater();
                            View layout = inflater.inflate(R.layout.dialog_upload_photo, null);
                            TextView titleText = layout.findViewById(R.id.tvTitleText);
                            titleText.setTypeface(AppUtils.getRegularTypeface(activity));

                            ImageView close = layout.findViewById(R.id.iv_close_dialog);
                            LinearLayout openCamera = layout.findViewById(R.id.ll_select_from_camera);
                            LinearLayout openGallery = layout.findViewById(R.id.ll_select_from_gallery);

                            TextView textCamera = layout.findViewById(R.id.tvcamera);
                            textCamera.setTypeface(AppUtils.getBoldTypeface(activity));
                            TextView textGallery = layout.findViewById(R.id.tvgallery);
                            textGallery.setTypeface(AppUtils.getBoldTypeface(activity));

                            dialog.setContentView(layout);
                            dialog.show();

                            close.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            openGallery.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    try {
                                        Intent galleryIntent = new Intent();
                                        galleryIntent.setType("image/*");
                                        galleryIntent.setAction(Intent.ACTION_PICK);
                                        galleryIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        // Request code 291 is handled by the gallery branch of
                                        // onActivityResult.
                                        activity.startActivityForResult(galleryIntent, 291);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            openCamera.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                    try {
                                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        cameraIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                        cameraIntent.putExtra(MediaStore.EXTRA_FINISH_ON_COMPLETION, true);

                                        // The target file is created before launch so the camera
                                        // app writes straight into it, and onActivityResult reads
                                        // it from this field.
                                        cameraFile = AppUtils.createImageFile();

                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            Log.e(logTag, "SDK >= N 24");
                                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", cameraFile));
                                        } else {
                                            Log.e(logTag, "SDK: " + Build.VERSION.SDK_INT);
                                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
                                        }
                                        // Request code 191 is handled by the camera branch of
                                        // onActivityResult.
                                        activity.startActivityForResult(cameraIntent, 191);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    } else {
                        ImageRequests
                                .with(getApplicationContext())
                                .load(imagePaths
                                        .get(touchedPosition))
                                .into(previewImage);
                    }
                    // Any tap on the list stops playback and switches back to the image frame.
                    stopVideoPreview();
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Copies the video with exportMode 1, so the share dialog opens for the copy once it
            // is written.
            case R.id.ff_edit_video:
                stopVideoPreview();
                exportMode = 1;
                exportVideo();
                videoFrame.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);
                break;

            case R.id.frm_video:
                videoFrame.setVisibility(View.VISIBLE);
                imageFrame.setVisibility(View.GONE);
                break;

            case R.id.img:
                // Before any list tap, the preview opens the first entry. The placeholder itself
                // is never opened.
                if (selectedPath == null || selectedPath.equals("")) {
                    selectedPath = imagePaths.get(0);
                }
                if (selectedPath != "dammy") {
                    Intent intent = new Intent(getApplicationContext(), DashActivity.class);
                    intent.putExtra("image_uri", selectedPath);
                    VedioEdit.this.startActivity(intent);
                }
                break;

            // Leaves the edit and share layout for image editing. When "frame_save_show" is "1",
            // the frame overlay gets back its saved size, falling back to the current fields. The
            // saved frame image is reloaded unless "frame_path" holds "temp", the value the close
            // button writes.
            case R.id.ll_video_edit:
                doneButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);
                videoSsFrame.setVisibility(View.GONE);
                editVideoLayout.setVisibility(View.GONE);
                bottomBarLayout.setVisibility(View.VISIBLE);
                imageListFrame.setVisibility(View.VISIBLE);
                Log.e(logTag, "setframe--==");
                String frameSaveShow = AppUtils.getStringPref(VedioEdit.this, "frame_save_show", "0");
                if (frameSaveShow.equals("1")) {
                    Log.e(logTag, "setframe--==IN");
                    AppUtils.putStringPref(this,"frame_save_show","1");
                    String framePath = AppUtils.getStringPref(VedioEdit.this, "frame_path", "temp");
                    Log.e(logTag, "frameT" + framePath);

                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                            AppUtils.getIntPref(VedioEdit.this, "frame_bitmap_w", bitmapWidth), AppUtils.getIntPref(VedioEdit.this, "frame_bitmap_h", bitmapHeight));
                    lp.gravity = Gravity.CENTER;
                    frameLayout.setLayoutParams(lp);
                    if (!framePath.equals("temp")) {

                        imageLoader.loadImage(framePath, new ImageLoadListener() {
                            @Override
                            public void onLoadingStarted() {

                            }

                            @Override
                            public void onLoadingComplete(Bitmap bitmap) {

                                NinePatchDrawable np = NinePatchHelper.createNinePatch(getResources(), bitmap);

                                frameLayout.setBackgroundDrawable(np);
                                Bitmap framedBitmap = drawableToBitmap(np);

                                // The nine-patch is drawn at its intrinsic size and written to
                                // outputDir as TEMPY.png.
                                saveBitmap(framedBitmap, "TEMPY");
                                AppUtils.putStringPref(VedioEdit.this,"frame_save","0");

                            }

                            @Override
                            public void onLoadingFailed() {

                            }

                            @Override
                            public void onLoadingCancelled() {

                            }
                        });
                    }
                }
                break;

            case R.id.ll_share_video:
                try {
                    // Playback is stopped first so the dialog's own preview player is the only one
                    // running. The original videoPath is shared, not an exported copy.
                    videoView.stopPlayback();
                } catch (Exception e) {
                    Log.e("Error", e.getMessage());
                    e.printStackTrace();
                }
                showShareDialog(videoPath);

                break;
            case R.id.img_timer:
                stopVideoPreview();
                LayoutInflater inflater = getLayoutInflater();
                View timeDialog = inflater.inflate(R.layout.dialog_time_picker, null);
                final NumberPicker picker = timeDialog.findViewById(R.id.np_s);
                final TextView totalSecText = timeDialog.findViewById(R.id.txt_total_sec);
                picker.setWrapSelectorWheel(true);
                // Each image can last from 2 to 10 seconds. The stored default "02" parses to 2.
                picker.setMinValue(2);
                picker.setMaxValue(10);
                picker.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(final int value) {
                        return String.format("%02d", value);
                    }
                });
                int value = Integer.parseInt(AppUtils.getStringPref(VedioEdit.this, "per_frame_sec", "02"));
                picker.setValue(value);

                // One is subtracted for the placeholder. Example: three images plus the
                // placeholder make size 4, so 5 seconds each gives 5 * 3 = 15.
                int totalSec = value * (imagePaths.size() - 1);
                totalSecText.setText("Total Video duration : " + totalSec);

                picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(final NumberPicker picker, final int oldVal, final int newVal) {
                        // Display value
                        int totalSec = newVal * (imagePaths.size() - 1);
                        totalSecText.setText("Total Video duration : " + totalSec);
                    }
                });

                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Pick Video Duration");
                builder.setView(timeDialog);
                builder.setCancelable(false);
                builder.setNegativeButton(getString(R.string.btn_cancel), new
                        DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
                // The chosen value is saved only on the positive button. Cancel leaves
                // "per_frame_sec" as it was.
                builder.setPositiveButton(getString(R.string.save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.putStringPref(VedioEdit.this, "per_frame_sec", String.valueOf(picker.getValue()));
                    }
                });

                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            case R.id.img_music:
                stopVideoPreview();
                startActivity(new Intent(getApplicationContext(), AudioList.class));
                break;
            case R.id.img_play:
                stopVideoPreview();
                String imagePath = imagePaths.get(playIndex);
                // The count stored here includes the placeholder. In the startEffectActivity path
                // it is written again after the placeholder is removed, and that later value wins.
                AppUtils.putIntPref(VedioEdit.this, "image_size", imagePaths.size());
                imageLoader.loadImage("file://" + imagePath, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted() {
                    }

                    @Override
                    public void onLoadingComplete(Bitmap bitmap) {
                    }

                    @Override
                    public void onLoadingFailed() {
                    }

                    @Override
                    public void onLoadingCancelled() {
                    }
                });
                // If Frame Change and Go for play
                if (frameSaveState == 1) {
                    framesLayout.setVisibility(View.GONE);
                    imageListLayout.setVisibility(View.VISIBLE);
                    AppUtils.putStringPref(VedioEdit.this, "frame_save", "0");
                    new SaveFrameTask().execute(frameLayout);
                } else {
                    startEffectActivity();
                }

                break;
            case R.id.img_rearrange:
                stopVideoPreview();
                // The placeholder is stripped so the grid screen receives only real paths,
                // together with the video path.
                imagePaths.remove("dammy");
                Intent intent = new Intent(getApplicationContext(), com.pelvavex.photosuit.PhotoGrid.class);
                intent.putStringArrayListExtra("crop_array", imagePaths);
                intent.putExtra("video_path", videoPath);
                startActivity(intent);
                finish();
                break;
            case R.id.img_frame:
                stopVideoPreview();

                // frameMode 1 makes the next back press clear the frame overlay instead of
                // offering to exit.
                frameMode = 1;
                Intent frameIntent=new Intent(this, FrameActivity.class);
                if (AppUtils.isNetworkAvailable(this)) {
                    startActivityWithAd(this,frameIntent,222);
                } else {
                    startActivityForResult(frameIntent, 222);
                }

                break;
            case R.id.img_frame_done:
                framesLayout.setVisibility(View.GONE);
                imageListLayout.setVisibility(View.VISIBLE);
                // Keeps the current frame: "frame_save" is set to "0" and the image list is shown
                // again.
                AppUtils.putStringPref(VedioEdit.this, "frame_save", "0");
                frameSaveState = 0;
                break;
            case R.id.img_frame_close:
                framesLayout.setVisibility(View.GONE);
                imageListLayout.setVisibility(View.VISIBLE);
                // Drops the frame: the overlay becomes transparent, "frame_save" is set to "1",
                // and "frame_path" becomes "temp", so leaving the edit layout does not reload it.
                AppUtils.putStringPref(VedioEdit.this, "frame_save", "1");
                frameLayout.setBackgroundResource(R.drawable.transperent_full);
                frameSaveState = 0;
                AppUtils.putStringPref(VedioEdit.this, "frame_path", "temp");
                break;
        }
    }

    /**
     * Copies the video at videoPath to a new file named with the current Unix time in seconds, for
     * example Photo_Video_songs1700000000.mp4. The progress view is shown for the whole copy, and
     * the next step depends on exportMode. The output path is fixed when the task object is
     * created, so it is the same name in the copy and in the share dialog.
     */
    final void exportVideo() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            String outputPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    + "/Photo_Video_songs/Photo_Video_songs" + (System.currentTimeMillis() / 1000) + ".mp4";

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                toggleProgressView(true);
            }

            private Void copyVideo() {
                // try-with-resources closes both streams even when the copy throws. The exception
                // is only logged, and onPostExecute still runs.
                try (FileInputStream in = new FileInputStream(videoPath);
                     FileOutputStream out = new FileOutputStream(outputPath)) {
                    copyStream(in, out);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return copyVideo();
            }

            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                toggleProgressView(false);
                if (exportMode == 1) {
                    showShareDialog(outputPath);
                } else {
                    finish();
                }
            }
        };
        task.execute();
    }

    /**
     * Copies in chunks of up to 1024 bytes until read returns -1. It neither flushes nor closes
     * either stream, so the caller owns both.
     */
    static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[1024];
        while (true){
            int read = in.read(b);
            if (read == -1)
                break;
            out.write(b, 0, read);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, a share coming back too, hides the progress view the launching click showed.
        toggleProgressView(false);

        Log.e(logTag, "requestCode: " + requestCode);
        Log.e(logTag, "resultCode : " + resultCode);

        // CROP
        if (requestCode == 394) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle.containsKey("cropp_path")) {

                            String croppedPath = data.getStringExtra("cropp_path");
                            Log.e(logTag, "cropp_path-->" + croppedPath);

                            if (!croppedPath.equals("finish")) {
                                imagePaths.remove("dammy");
                                imagePaths.add(croppedPath);
                                Intent intentFinish = getIntent();
                                finish();
                                VedioEdit.this.startActivity(intentFinish);
                            }
                        }
                    }
                }
            }
        }
        // CAMERA
        else if (requestCode == 191) {
            if (resultCode == RESULT_OK) {

                // When the camera did not write into the prepared file, the path is resolved from
                // the returned content URI instead. launchCrop checks again that the file exists.
                if (cameraFile == null || !cameraFile.exists()) {
                    if (data != null && data.getData() != null) {
                        Uri fileUri = data.getData();
                        Log.e(logTag, "fileUri Temp : " + fileUri.getPath());
                        String selectedImagePath = PathResolver.getPath(this, fileUri);
                        if (selectedImagePath != null && selectedImagePath.length() != 0) {
                            cameraFile = new File(selectedImagePath);
                            Log.e(logTag, "fileUri : " + cameraFile.getAbsolutePath());
                        }
                    }
                }

                launchCrop();

            }
        }
        // GALLERY
        else if (requestCode == 291) {
            if (resultCode == RESULT_OK) {
                if (data != null && data.getData() != null) {

                    Uri galleryUri = data.getData();
                    Log.e(logTag, "tmp_fileUri : " + galleryUri.getPath());
                    // The gallery URI is turned into a file path and put in cameraFile, which
                    // launchCrop reads. If the path cannot be resolved, cameraFile keeps its
                    // earlier value.
                    String selectedImagePath = PathResolver.getPath(this, galleryUri);
                    if (selectedImagePath != null && selectedImagePath.length() != 0) {
                        Log.e(logTag, "selectedImagePath : " + selectedImagePath);
                        cameraFile = new File(selectedImagePath);
                        Log.e(logTag, "fileUri : " + cameraFile.getAbsolutePath());
                    }
                }

                launchCrop();
            }
        }
        // FRAME
        else if (requestCode == 222) {

            if (resultCode == RESULT_OK) {
                if (data != null) {
                    if (data.getExtras() != null) {
                        Bundle bundle = data.getExtras();
                        if (bundle.containsKey("frame_array")) {
                            frameFiles.clear();
                            // Any previous list is replaced by the returned list of frame paths.
                            // "frame_position" reads as 0 when it is missing.
                            frameFiles = data.getStringArrayListExtra("frame_array");
                            Log.d(logTag, "framesData Size==> " + frameFiles.size());
                            if (frameFiles != null && !frameFiles.isEmpty()) {
                                try {
                                    selectedFramePos = data.getExtras().getInt("frame_position");
                                    Log.d(logTag, "Selected Pos==> " + selectedFramePos);
                                    String frameSaveSelected = AppUtils.getStringPref(this, "frame_bitmap", "0");

                                    // "frame_bitmap" is "1" after each onResume, so only the first
                                    // frame result after a resume measures the preview. The bitmap
                                    // rendered from the preview view has its transparent margins
                                    // trimmed, and the overlay is sized to what remains. Example:
                                    // a trimmed 1080x720 bitmap gives a centred 1080x720 frame
                                    // overlay, and that size is saved for the edit layout.
                                    if (frameSaveSelected.equals("1")) {
                                        Bitmap imageBitmap = AppUtils.getBitmapFromView(previewImage);
                                        Bitmap trimmedBitmap = trimBitmap(imageBitmap);
                                        bitmapHeight = trimmedBitmap.getHeight();
                                        bitmapWidth = trimmedBitmap.getWidth();
                                        AppUtils.putIntPref(VedioEdit.this, "frame_bitmap_h", bitmapHeight);
                                        AppUtils.putIntPref(VedioEdit.this, "frame_bitmap_w", bitmapWidth);

                                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                                bitmapWidth, bitmapHeight);
                                        lp.gravity = Gravity.CENTER;
                                        frameLayout.setLayoutParams(lp);
                                        AppUtils.putStringPref(VedioEdit.this, "frame_bitmap", "0");

                                    }
                                    // Builds the frame items and applies the selected frame once
                                    // the lists are in place.
                                    refreshFrameList();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * Sends the picked or captured file to CropActivity under "image-path". The result comes back
     * as request 394. A missing file only shows a toast.
     */
    private void launchCrop() {
        if (cameraFile != null && cameraFile.exists()) {
            final String filePath = cameraFile.getAbsolutePath();
            Log.e(logTag, "file_path::" + filePath);

            AppUtils.putStringPref(this, "crop_one", "1");
            // Open Crop and change image
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("image-path", filePath);
            startActivityForResult(intent, 394);
        } else {
            AlertDialogManager.showToast(this, getString(R.string.Picture_not_exist_in_memory_card));
        }
    }

    /**
     * Back has three steps. While a frame is being edited, the overlay is cleared and frameMode
     * returns to 0. Otherwise, while exitFlag is 0, a save or exit dialog appears. After a choice
     * has been made, the default back runs.
     */
    @Override
    public void onBackPressed() {
        if (frameMode == 1) {
            frameMode = 0;
            framesLayout.setVisibility(View.GONE);
            imageListLayout.setVisibility(View.VISIBLE);
            AppUtils.putStringPref(VedioEdit.this, "frame_save", "1");
            frameLayout.setBackgroundResource(R.drawable.transperent_full);
        } else if (exitFlag == 0) {
            final Dialog dialog = new Dialog(AppUtils.getDialogContext(this));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                LayoutInflater inflater = getLayoutInflater();
                View layout = inflater.inflate(R.layout.dialog_save_change, null);
                TextView titleText = layout.findViewById(R.id.tvTitleText);
                titleText.setTypeface(AppUtils.getRegularTypeface(this));
                ImageView close = layout.findViewById(R.id.iv_close_dialog);
                TextView saveText = layout.findViewById(R.id.txt_save);
                TextView exitText = layout.findViewById(R.id.txt_exit);
                dialog.setContentView(layout);
                dialog.show();
                close.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                exitText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Exit deletes the rendered video before closing, so nothing is left
                        // behind.
                        File f = new File(videoPath);
                        f.delete();
                        exitFlag = 1;
                        finish();
                    }
                });
                saveText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Save exports with exportMode 0, so the activity finishes after the copy.
                        // Setting frameMode to 1 means a back press during the export takes the
                        // frame-clearing branch. Only the back press after that reaches the
                        // default handling, because exitFlag is now 1.
                        dialog.dismiss();
                        stopVideoPreview();
                        exportMode = 0;
                        exportVideo();
                        exitFlag = 1;
                        frameMode = 1;
                    }
                });
            }
        } else {
            super.onBackPressed();

        }
    }

    @SuppressWarnings("deprecation")
    public void showShareDialog(final String path) {
        try {
            dismissShareDialog();
            AlertDialog.Builder shareBuilder = new AlertDialog.Builder(AppUtils.getDialogContext(this));

            LayoutInflater inflater = getLayoutInflater();
            View layout = inflater.inflate(R.layout.dialog_share_video_layout, null);

            shareBuilder.setView(layout);
            TextView pathText = layout.findViewById(R.id.txt_video_path);
            pathText.setText(path);

            VideoView videoPreview = layout.findViewById(R.id.vv_ss);
            try {
                videoPreview.setVideoPath(path);
                MediaController mediaController = new MediaController(this);
                videoPreview.setMediaController(mediaController);
                videoPreview.requestFocus();
                videoPreview.start();
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }

            layout.findViewById(R.id.txt_dash).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        VedioEdit.this.stopVideoPreview();
                        VedioEdit.this.finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            layout.findViewById(R.id.iv_close_dialog_ss).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ImageView facebook = layout.findViewById(R.id.share_facebook);
            facebook.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        toggleProgressView(true);
                        // The share helper is given the video path and the target package name.
                        // The progress view shown first is hidden when the next activity result
                        // arrives.
                        ShareIntentHelper.shareToApp(VedioEdit.this, path, "com.facebook.katana");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ImageView whatsApp = layout.findViewById(R.id.share_whatup);
            whatsApp.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        toggleProgressView(true);
                        ShareIntentHelper.shareToApp(VedioEdit.this, path, "com.whatsapp");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ImageView instagram = layout.findViewById(R.id.share_instagram);
            instagram.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        toggleProgressView(true);
                        ShareIntentHelper.shareToApp(VedioEdit.this, path, "com.instagram.android");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            ImageView googlePlus = layout.findViewById(R.id.share_gplus);
            googlePlus.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        toggleProgressView(true);
                        ShareIntentHelper.shareToApp(VedioEdit.this, path, "com.google.android.apps.plus");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            ImageView twitter = layout.findViewById(R.id.share_twitter);
            twitter.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                        ShareIntentHelper.shareToApp(VedioEdit.this, path, "com.twitter.android");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            layout.findViewById(R.id.share_other).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    try {
                        dismissShareDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    toggleProgressView(true);
                    ShareIntentHelper.shareToOthers(VedioEdit.this, path);
                }
            });

            // Package checks run before show, so the dialog never appears with buttons for apps
            // that are not installed.
            if (AppUtils.isPackageInstalled(this, "com.facebook.katana")) {
                facebook.setVisibility(View.VISIBLE);
            } else {
                facebook.setVisibility(View.GONE);
            }
            if (AppUtils.isPackageInstalled(this, "com.whatsapp")) {
                whatsApp.setVisibility(View.VISIBLE);
            } else {
                whatsApp.setVisibility(View.GONE);
            }
            if (AppUtils.isPackageInstalled(this, "com.instagram.android")) {
                instagram.setVisibility(View.VISIBLE);
            } else {
                instagram.setVisibility(View.GONE);
            }
            if (AppUtils.isPackageInstalled(this, "com.google.android.apps.plus")) {
                googlePlus.setVisibility(View.VISIBLE);
            } else {
                googlePlus.setVisibility(View.GONE);
            }
            if (AppUtils.isPackageInstalled(this, "com.twitter.android")) {
                twitter.setVisibility(View.VISIBLE);
            } else {
                twitter.setVisibility(View.GONE);
            }
            shareDialog = shareBuilder.create();
            // The window exists once create has run, so its background can be set here, before
            // show.
            shareDialog.getWindow().setBackgroundDrawableResource(R.drawable.transperent_full);
            shareDialog.show();

            String color = AppUtils.getStringPref(this, "APP_COLOR_THEME", "#50B6FF");
            int parsedColor = Color.parseColor(color);

            Button negativeButton = shareDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            negativeButton.setTextColor(parsedColor);

            Button positiveButton = shareDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setTextColor(parsedColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog if it is showing, cancels it, and clears the field so the next
     * showShareDialog builds a fresh one. It does nothing when there is no dialog.
     */
    private void dismissShareDialog() {
        try {
            if (shareDialog != null) {
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                shareDialog.cancel();
                shareDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the edit screen's video and switches back to the image preview. It is called before
     * most actions and from onPause, so the video never keeps playing behind another screen.
     */
    final void stopVideoPreview() {
        try {
            videoView.stopPlayback();
            imageFrame.setVisibility(View.VISIBLE);
            videoFrame.setVisibility(View.GONE);
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopVideoPreview();

    }

    // FRAME

    String extractDir;
    /**
     * Path of the copied "frames.zip" in basePath. It is deleted after extraction.
     */
    String zipPath;
    HListView frameListView;
    /**
     * Items shown in the frame list, rebuilt from frameFiles by refreshFrameList. The selection
     * flags are kept on these items.
     */
    ArrayList<FrameItem> frameItems = new ArrayList<>();
    private File framesFolder;
    private AlertDialog shareDialog;
    /**
     * Name of both the assets folder that is copied and the folder under basePath that is counted.
     */
    private String framesAssetName = "frames";
    private String framesDir;
    /**
     * framesFileCount is the count found at startup. savedFileCount is the total stored after the
     * last extraction, and the two are compared to decide whether to extract.
     */
    private int framesFileCount,savedFileCount;
    /**
     * Accumulator shared by every countFrameFiles call. Callers must clear it before a fresh
     * count.
     */
    ArrayList<File> countedFiles = new ArrayList<>();

    /**
     * Walks the folder tree depth first and adds each subdirectory and each file ending in ".data"
     * to countedFiles. It returns the list's total size, which includes anything already in it.
     * Example: two ".data" files at the top plus one subfolder holding three ".data" files and one
     * ".png" give 1 + 2 + 3 = 6.
     */
    private int countFrameFiles(File parentDir) {
        File[] files = parentDir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    countedFiles.add(files[i]);
                    countFrameFiles(files[i]);
                } else {
                    if (files[i].getName().endsWith(".data")) {
                        countedFiles.add(files[i]);
                    }
                }
            }
        }
        return countedFiles.size();
    }

    /**
     * Rebuilds frameItems from frameFiles in the background. On the main thread it then marks and
     * applies the preselected frame and refreshes the adapter. The steps of applying a frame match
     * the list tap handler, and in addition the screen switches to the frames bar with the done
     * and close buttons showing.
     */
    public final void refreshFrameList() {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            private Void loadFrameItems() {
                try {
                    frameItems.clear();
                    // One FrameItem is made per path in order, so a position in frameFiles maps to
                    // the same position in frameItems.
                    for (int i = 0; i < frameFiles.size(); i++) {
                        frameItems.add(new FrameItem(frameFiles.get(i)));
                        Log.e("b", "clicked" + frameItems);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return null;
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return loadFrameItems();
            }

            @Override
            protected void onPostExecute(Void result) {
                Log.e("b", "clickedpost");
                super.onPostExecute(result);
                // selectedFramePos must be a valid index into the rebuilt list. It is stored as
                // "frame_path" so that the edit layout can restore the frame later.
                if (selectedFramePos != -1) {

                    // Select item in list
                    frameItems.get(selectedFramePos).selected = true;
                    Log.e(logTag, "frame_res.8888888888888888888888888888" + frameItems.get(selectedFramePos).value);
                    AppUtils.putStringPref(VedioEdit.this, "frame_path", frameItems.get(selectedFramePos).value);
                    imageLoader.loadImage(frameItems.get(selectedFramePos).value, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted() {
                        }

                        @Override
                        public void onLoadingComplete(Bitmap bitmap) {

                            NinePatchDrawable np = NinePatchHelper.createNinePatch(getResources(), bitmap);

                            frameLayout.setBackgroundDrawable(np);

                            AppUtils.putStringPref(VedioEdit.this, "frame_save", "0");
                            new SaveFrameTask().execute(frameLayout);
                            imageListLayout.setVisibility(View.GONE);
                            framesLayout.setVisibility(View.VISIBLE);
                            doneButton.setVisibility(View.VISIBLE);
                            closeButton.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onLoadingFailed() {
                        }

                        @Override
                        public void onLoadingCancelled() {

                        }
                    });
                }
                // The adapter is refreshed in every case, and the progress view is hidden even
                // when no frame was preselected.
                frameAdapter.setItems(frameItems);
                toggleProgressView(false);
            }
        };
        task.execute();
    }

    /**
     * Shows the progress view, renders frames[0] into a bitmap, and stores it as "TEMPY" through
     * AppUtils.storeBitmap. Errors are passed to ErrorReporter under the tag "SaveFilesTask". The
     * result is always null. When frameSaveState is 1, completion continues to the effects screen.
     */
    final class SaveFrameTask extends AsyncTask<FrameLayout, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            toggleProgressView(true);
        }

        private String saveFrameImage(FrameLayout... frames) {
            try {
                // Only the first FrameLayout passed to execute is used. A null render is skipped
                // without storing anything.
                Bitmap bitmap = AppUtils.getBitmapFromView(frames[0]);
                if (bitmap != null) {
                    AppUtils.storeBitmap(VedioEdit.this, bitmap, "TEMPY");
                }

            } catch (Exception e) {
                ErrorReporter.report(VedioEdit.this, "SaveFilesTask", e);
            }
            return null;
        }

        @Override
        protected String doInBackground(FrameLayout... frames) {
            return saveFrameImage(frames);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            toggleProgressView(false);

            if (frameSaveState == 1) {
                startEffectActivity();
            }
        }
    }

}
