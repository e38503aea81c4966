/*
 * Crops a batch of images one after another. onCreate takes the path list from the "crop_array"
 * extra and makes the Pictures/Photo_Video_songs folders. A background task then copies the
 * bundled assets before the crop screen opens for the first image. Each crop screen answers
 * through onActivityResult under request code 394; its path is appended to resultPaths and
 * currentIndex advances until the last image, after which the results go to Effectactivity.
 * currentIndex and resultPaths are saved across recreation so a running batch keeps its place.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.video.Effectactivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class ImageCrop extends LocalBaseActivity {
    /**
     * Size of the incoming list; the last image sits at totalCount - 1, which decides when the
     * batch ends.
     */
    int totalCount;
    /**
     * Index of the image whose crop screen is open; the same value is sent to that screen as
     * "image-no".
     */
    int currentIndex = 0;
    /**
     * Source paths in crop order; they are sent again unchanged when a crop screen asks for a
     * reset.
     */
    ArrayList<String> imagePaths;
    /**
     * Cropped paths, one per finished image, in the same order as imagePaths.
     */
    ArrayList<String> resultPaths = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        setContentView(R.layout.imagecrop);

        // The extra must be present and non-empty: size() is read here, and entry 0 is opened
        // after the asset copy.
        imagePaths = getIntent().getStringArrayListExtra("crop_array");
        totalCount = imagePaths.size();

        // The batch size is stored as "crop_size" before any cropping starts.
        AppUtils.putIntPref(ImageCrop.this, "crop_size",totalCount);
        // A recreated batch goes on where it was: the crop screen then open returns its result
        // to this index.
        if (savedInstanceState != null) {
            currentIndex = savedInstanceState.getInt("currentIndex");
            resultPaths = savedInstanceState.getStringArrayList("resultPaths");
        }

        final String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Photo_Video_songs");
        if (!file.exists()) {
            // If the public Pictures folder cannot be created, a folder with the same name is made
            // at the root of external storage instead.
            if (!file.mkdirs()) {
                Log.e("savePicture", file + " not success");
                File saveDir = new File(root, "Photo_Video_songs");
                if (!saveDir.exists())
                    saveDir.mkdirs();
            }
        }

        File audioPathSD = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/audio/");
        // mkdirs also creates any missing parent folders, so the audio folder is in place before
        // the copy below writes into it.
        audioPathSD.mkdirs();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The progress view stays up while assets are copied; onPostExecute hides it on
                // the main thread.
                toggleProgressView(true);
            }

            @Override
            protected Void doInBackground(Void... voids) {
                return copyAssetsToStorage();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                toggleProgressView(false);
                // A recreated batch already has its crop screen open.
                if (savedInstanceState == null)
                    openCropper(imagePaths.get(0));
            }

            // Copies the bundled "default" assets into the app's audio folder.
            private Void copyAssetsToStorage() {
                // Each asset gets its own pair of streams, so a failure on one file is logged and
                // the loop goes on with the next. A file with the same name in the audio folder is
                // overwritten.
                try {
                    AssetManager assetManager = getAssets();
                    String[] filesList = null;
                    try {
                        filesList = assetManager.list("default");
                    } catch (IOException e) {
                        Log.e("tag", e.getMessage());
                    }
                    for (String filename : filesList) {
                        System.out.println("File name => " + filename);
                        // try-with-resources closes both streams even when copyStream throws.
                        try (InputStream in = assetManager.open("default/" + filename);
                             OutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/audio/" + filename)) {
                            copyStream(in, out);
                            out.flush();
                        } catch (Exception e) {
                            Log.e("tag", e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }

        }.execute();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity keeps its position in the batch and the results gathered
        // so far.
        outState.putInt("currentIndex", currentIndex);
        outState.putStringArrayList("resultPaths", resultPaths);
    }

    @Override
    public void finish() {
        // Passing 0 for both animations asks for no transition.
        overridePendingTransition(0, 0);
        // However the batch ends, auto crop ends with it.
        AppUtils.putStringPref(ImageCrop.this, "crop_auto", "0");
        super.finish();
    }

    /**
     * Copies in chunks of at most 1024 bytes until read returns -1, writing only the bytes
     * actually read. Neither stream is closed here, so the caller owns them.
     */
    static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    final void openCropper(String imagePath) {
        Intent cropperIntent = new Intent(this, CropActivity.class);
        cropperIntent.putExtra("image-path", imagePath);
        cropperIntent.putExtra("image-no", currentIndex);
        // 394 is the request code onActivityResult checks; results arriving under any other code
        // are ignored.
        startActivityForResult(cropperIntent, 394);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(logTag, "requestCode: " + requestCode);
        Log.e(logTag, "resultCode : " + resultCode);

        // Only an OK result carrying a "cropp_path" extra moves the batch on; a cancelled result,
        // or one without that extra, leaves the activity as it is.
        if (requestCode == 394 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                if (data.getExtras() != null) {
                    if (data.getExtras().containsKey("cropp_path")) {
                        String croppedPath = data.getStringExtra("cropp_path");

                        // "finish" and "reset" are control words, not paths: the first ends the
                        // batch, and the second restarts it from the first image with the original
                        // list.
                        if (croppedPath.equals("finish")) {
                            finish();
                        } else if (croppedPath.equals("reset")) {
                            // The new instance starts without saved state, so it opens the cropper
                            // at index 0 with empty results.
                            Intent intent = new Intent(getApplicationContext(), ImageCrop.class);
                            intent.putStringArrayListExtra("crop_array", imagePaths);
                            startActivity(intent);
                            finish();
                        } else {
                            Log.e(logTag, "cropp_path-->" + croppedPath);
                            Log.e(logTag, "imgcounter--->" + currentIndex+ "||totalsize--->" + totalCount);
                            // Example with three images: the results at index 0 and 1 take this
                            // branch and open images 1 and 2. The result at index 2 fails 2 < 2
                            // and goes to the else branch, which leaves three results.
                            if (currentIndex < totalCount - 1) {
                                Log.e(logTag, "--->IN");
                                Log.e(logTag, ":::::::--->INcropp_path" + croppedPath);
                                resultPaths.add(croppedPath);
                                Log.e(logTag, "mImageList-->" + imagePaths);
                                currentIndex++;
                                openCropper(imagePaths.get(currentIndex));
                            } else {
                                Log.e(logTag, "--->OUT");
                                Log.e(logTag, ":::::::--->OUTcropp_path" + croppedPath);
                                resultPaths.add(croppedPath);
                                Log.e(logTag, "mylist-->" + resultPaths);
                                // image_size is the count of cropped paths handed on; for an
                                // uninterrupted batch this equals totalCount.
                                AppUtils.putIntPref(ImageCrop.this, "image_size",resultPaths.size());
                                AppUtils.putStringPref(ImageCrop.this, "help_video", "1");
                                AppUtils.putStringPref(ImageCrop.this, "help_video_edit", "0");
                                AppUtils.putStringPref(ImageCrop.this, "frame_save", "1");
                                AppUtils.putStringPref(ImageCrop.this, "crop_auto", "0");
                                // The cropped paths, not the originals, are passed on under the
                                // same "crop_array" key.
                                Intent intent = new Intent(getApplicationContext(), Effectactivity.class);
                                intent.putStringArrayListExtra("crop_array", resultPaths);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling already calls finish, so the overridden finish runs and the
        // batch ends without handing on any results.
        super.onBackPressed();
        finish();
    }
}
