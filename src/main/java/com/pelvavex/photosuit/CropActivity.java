/*
 * Lets the user crop one image of a numbered sequence to a chosen aspect ratio, then saves the
 * result. onCreate reads the path and index from the intent and restores the ratio from the
 * "crop_type" preference. It then passes the file to the media scanner with a CropScanListener.
 * Every tap goes through one click listener, which first checks storage permission. Ratio buttons
 * persist a new code through changeCropType, while done and auto crop call startCrop, which hands
 * off to SaveCropTask once the view holds a bitmap. saveCroppedImage maps the view's frame back
 * onto the rotated bitmap, can mask it to a circle, writes a PNG to outputFile and copies it into
 * the public Pictures folder.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppConstants;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.isseiaoki.simplecropview.CropImageView;
import com.pelvavex.photosuit.dialog.AlertDialogManager;
import com.pelvavex.photosuit.helper.ActivityHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class CropActivity extends LocalBaseActivity {
    LinearLayout cropTypeLayout, autoCropButton, bottomNav;

    ImageView cropTypeIcon;
    TextView progressText,cropTypeText;


    CropImageView cropImageView;
    private String imagePath;
    /**
     * saveCroppedImage writes the PNG through this file and returns its absolute path, so it must
     * be non-null before that method runs.
     */
    File outputFile;
    /**
     * One-based position of this image, the incoming "image-no" plus one. It feeds the progress
     * counter, startCrop, and the imageNumber == 2 test that decides whether the ratio dialog
     * opens.
     */
    int imageNumber;
    String shortLogTag = getClass().getSimpleName();
    /**
     * Holds the "reset" marker set by changeCropType, or after saveCroppedImage the path of the
     * timestamped public copy.
     */
    String resultPath;
    /**
     * Kept so showRatioDialog can close an earlier instance before it builds a new one.
     */
    AlertDialog ratioDialog;
    ImageView doneButton;
    /**
     * Holds the stored "crop_type" code (0, 1, 4, 16, 3 or 9). The ratio buttons compare against it
     * so the ratio already in use is not applied again.
     */
    int currentCropType=1;

    private TextView freeCropButton,crop11Button,crop43Button,crop169Button,crop34Button,crop916Button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("image-path")) {
                imagePath = extras.getString("image-path");
                imageNumber = extras.getInt("image-no");
                // Stored one-based, so an "image-no" of 0 becomes 1 here.
                imageNumber = imageNumber + 1;
                Log.e(shortLogTag, "file_path:" + imagePath);
            }
        }
        if (imagePath == null || imagePath.length() == 0) {
            Log.e(shortLogTag, "finish!!!");
            CropActivity.this.finish();
        }
        ActivityHelper.applyTheme(this);
        progressText = findViewById(R.id.txt_run_img);
        doneButton = findViewById(R.id.btn_done);
        doneButton.setOnClickListener(clickListener);
        cropTypeText = findViewById(R.id.cropping_type);
        cropTypeText.setOnClickListener(clickListener);

        bottomNav = findViewById(R.id.bottom_nav);

        cropTypeIcon = findViewById(R.id.img_cropping_type);
        cropTypeLayout=findViewById(R.id.ll_cropping_type);
        autoCropButton=findViewById(R.id.auto_crop);
        autoCropButton.setOnClickListener(clickListener);
        // "crop_one" is a one-shot flag. When it is "1", the ratio picker, counter and auto crop
        // button are hidden. Both branches write "0" back, so the next launch shows them again.
        // Only the else branch attaches a listener to cropTypeLayout, so in the hidden mode it can
        // never open the ratio picker.
        if (AppUtils.getStringPref(CropActivity.this, "crop_one", "0").equals("1")) {
            cropTypeLayout.setVisibility(View.INVISIBLE);
            progressText.setVisibility(View.INVISIBLE);
            autoCropButton.setVisibility(View.GONE);
            AppUtils.putStringPref(CropActivity.this, "crop_one", "0");
        } else {
            cropTypeLayout.setOnClickListener(clickListener);
            AppUtils.putStringPref(CropActivity.this, "crop_one", "0");
        }

        // With "image-no" 0 and "crop_size" 5 this reads "1 / 5". When "crop_size" was never
        // stored, the total shows as 0.
        progressText.setText(imageNumber+" / "+AppUtils.getIntPref(CropActivity.this, "crop_size", 0));
        cropImageView = findViewById(R.id.cropimageview);
        // Crop type codes: "1" is square, "4" is 4:3, "16" is 16:9, "3" is 3:4, "9" is 9:16 and
        // "0" is free. Any other value falls back to square.
        if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("1")) {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            cropTypeText.setText("1:1");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_11);
        } else if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("4")) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
            cropTypeText.setText("4:3");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_43);
        } else if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("16")) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
            cropTypeText.setText("16:9");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_169);
        } else if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("3")) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
            cropTypeText.setText("3:4");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_34);
        }  else if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("9")) {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
            cropTypeText.setText("9:16");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_916);
        }  else if (AppUtils.getStringPref(CropActivity.this, "crop_type", "1").equals("0")) {
            cropImageView.setCropMode(CropImageView.CropMode.FREE);
            cropTypeText.setText(R.string.crop_free);
            cropTypeIcon.setImageResource(R.drawable.ic_crop_free);
        }  else {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
            cropTypeText.setText("1:1");
            cropTypeIcon.setImageResource(R.drawable.ic_crop_11);
        }
        // Handles stay visible while guides appear only during a touch, and the three colours come
        // from the app's resources.
        cropImageView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        cropImageView.setGuideShowMode(CropImageView.ShowMode.SHOW_ON_TOUCH);
        cropImageView.setFrameColor(ContextCompat.getColor(this, R.color.frame));
        cropImageView.setHandleColor(ContextCompat.getColor(this, R.color.handle));
        cropImageView.setGuideColor(ContextCompat.getColor(this, R.color.guide));

        freeCropButton=findViewById(R.id.free_crop_btn);
        crop11Button=findViewById(R.id.crop_11_btn);
        crop43Button=findViewById(R.id.crop_43_btn);
        crop169Button=findViewById(R.id.crop_169_btn);
        crop34Button=findViewById(R.id.crop_34_btn);
        crop916Button=findViewById(R.id.crop_916_btn);

        // All six ratio buttons share clickListener, which tells them apart by comparing the
        // tapped view against these fields.
        freeCropButton.setOnClickListener(clickListener);
        crop11Button.setOnClickListener(clickListener);
        crop43Button.setOnClickListener(clickListener);
        crop169Button.setOnClickListener(clickListener);
        crop34Button.setOnClickListener(clickListener);
        crop916Button.setOnClickListener(clickListener);


        Log.e(shortLogTag, "file_path:" + imagePath);
        try {
            // The progress view stays up while the scan runs. It is hidden again in the catch
            // below or in onActivityResult.
            toggleProgressView(true);
            // Scanning image to load image in MediaStore
            File file = new File(imagePath);
            // Only a regular file is scanned. The image is then loaded from the content Uri the
            // scanner reports, not from the raw path. Any other path fails in the catch below.
            if (file.isFile()) {
                MediaScannerConnection.scanFile(this, new String[]{file.toString()}, null
                        , new CropScanListener(this));
            } else {
                throw new FileNotFoundException(imagePath);
            }
        } catch (Exception exception) {
            ErrorReporter.report(CropActivity.this, shortLogTag, exception);
            toggleProgressView(false);
            AlertDialogManager.showToast(this, getString(R.string.Fail_to_load_image));
        }

        AppUtils.putStringPref(CropActivity.this, "help_video_edit", "0");
        // Caches the stored code as an int for the same-ratio checks in clickListener.
        // changeCropType always writes String.valueOf of an int, so values written there parse
        // back cleanly.
        currentCropType=Integer.parseInt(AppUtils.getStringPref(CropActivity.this, "crop_type", "1"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the progress view for every request and result code, not just one particular
        // request.
        toggleProgressView(false);
    }

    @Override
    public void onDestroy() {
        // A failure in hideAds is only printed, so super.onDestroy is still reached.
        try {
            hideAds(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Crops and saves the current image in the background, then finishes
    static void startCrop(CropActivity activity, int imageNo) {
        Log.e(activity.shortLogTag, "image_no:::::::::::" + imageNo);
        // Nothing is cropped before the image has loaded into the crop view. A tap on auto crop
        // has already set "crop_auto", so the crop then starts once the image loads.
        if (activity.cropImageView.getImageBitmap() == null)
            return;
        try {
            // The save work itself runs in SaveCropTask. An exception while starting it is
            // reported here rather than reaching the click handler.
            new SaveCropTask(activity, imageNo).execute();
        } catch (Exception e) {
            ErrorReporter.report(activity, "cropped_", e);
        }
    }

    // Stores the chosen crop type and returns "reset" to the caller
    static void changeCropType(CropActivity activity, int cropType) {
        Log.e(activity.shortLogTag, "--->CLICK");
        // Stored as a string because onCreate reads "crop_type" as a string, both to pick the crop
        // mode and to parse currentCropType.
        AppUtils.putStringPref(activity, "crop_type", String.valueOf(cropType));
        activity.resultPath = "reset";
        try {
            new CropTypeResultTask(activity).execute();
        } catch (Exception e) {
            ErrorReporter.report(activity, "cropped_", e);
        }
    }

    /**
     * Cuts the loaded bitmap to the frame the user set on cropImageView and stores it as PNG. The
     * bitmap work and file copying block, so the call belongs off the main thread.
     */
    final String saveCroppedImage() {
        Bitmap result = null;


        Bitmap loadedBitmap = cropImageView.getImageBitmap();

        if (loadedBitmap == null) {
            result = null;
        } else {
            // The whole bitmap is rotated about its centre by the view's angle, so frame
            // coordinates measured against the rotated image apply to rotatedBitmap directly.
            // Filtering is on to smooth the rotation.
            Matrix matrix = new Matrix();
            matrix.setRotate(cropImageView.mAngle, loadedBitmap.getWidth() / 2, loadedBitmap.getHeight() / 2);
            Bitmap rotatedBitmap = Bitmap.createBitmap(loadedBitmap, 0, 0, loadedBitmap.getWidth(), loadedBitmap.getHeight(), matrix, true);
            int width = loadedBitmap.getWidth();
            int height = loadedBitmap.getHeight();
            // The value from CropImageView.getRotatedWidth divided by the width of mImageRect. For
            // example, 2000 over 500 gives 4, so each unit below becomes 4 pixels.
            float scale = CropImageView.getRotatedWidth(cropImageView.mAngle, width, height) / cropImageView.mImageRect.width();
            float offsetX = cropImageView.mImageRect.left * scale;
            float offsetY = cropImageView.mImageRect.top * scale;
            // Each edge is scaled, then shifted back by the scaled offset. With scale 4, offset 20
            // and edge 70: 280 - 80 = 200.
            int cropLeft = Math.round(cropImageView.mFrameRect.left * scale - offsetX);
            int cropTop = Math.round(cropImageView.mFrameRect.top * scale - offsetY);
            int cropRight = Math.round(cropImageView.mFrameRect.right * scale - offsetX);
            int cropBottom = Math.round(scale * cropImageView.mFrameRect.bottom - offsetY);
            // These are the pixel bounds of the rotated image, used only to clamp the crop
            // rectangle.
            int imageW = Math.round(CropImageView.getRotatedWidth(cropImageView.mAngle, width, height));
            int imageH = Math.round(CropImageView.getRotatedHeight(cropImageView.mAngle, width, height));


            // handle edge
            Rect cropRect = new Rect(Math.max(cropLeft, 0), Math.max(cropTop, 0), Math.min(cropRight, imageW), Math.min(cropBottom, imageH));
            // Clamping keeps the region inside rotatedBitmap. A right edge computed as 2003 on a
            // 2000-wide image becomes 2000, because createBitmap throws when the region runs past
            // its source.
            Bitmap croppedBitmap = Bitmap.createBitmap(rotatedBitmap, cropRect.left, cropRect.top, cropRect.width(), cropRect.height(), null, false);

            // createBitmap can hand back its source object, so the rotated copy is recycled only
            // when it is neither the crop just taken nor the view's own bitmap.
            if (rotatedBitmap != croppedBitmap && rotatedBitmap != loadedBitmap) rotatedBitmap.recycle();

            // Circle mode copies the rectangular crop into a fresh ARGB_8888 bitmap and keeps only
            // the pixels inside an inscribed circle.
            if (cropImageView.mCropMode == CropImageView.CropMode.CIRCLE) {
                if (croppedBitmap == null) {
                    result = null;
                } else {
                    Bitmap output = Bitmap.createBitmap(croppedBitmap.getWidth(), croppedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Rect rect = new Rect(0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight());
                    Canvas canvas = new Canvas(output);

                    int cx = croppedBitmap.getWidth() / 2;
                    int cy = croppedBitmap.getHeight() / 2;
                    // The radius is the smaller half-dimension. For a 300x200 crop, cx is 150, cy
                    // is 100 and the radius is 100, so the circle touches the top and bottom while
                    // the sides and corners stay transparent.
                    int radius = Math.min(cx, cy);

                    final Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setFilterBitmap(true);

                    // clear background surrounding of the circle
                    canvas.drawCircle(cx, cy, radius, paint);
                    // With SRC_IN the next draw keeps bitmap pixels only where the circle was
                    // already painted. Everything outside stays transparent from the new bitmap's
                    // empty start.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                    // draw circle image
                    canvas.drawBitmap(croppedBitmap, rect, rect, paint);
                    result = output;

                }
                // Recycles the unmasked crop unless it is the same object getImageBitmap() returns.
                if (croppedBitmap != cropImageView.getImageBitmap()) croppedBitmap.recycle();

            } else {
                // Outside circle mode the rectangular crop is the result, so it must not be
                // recycled here.
                result = croppedBitmap;
            }
        }
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            // PNG is lossless, so the quality value of 100 is ignored by compress.
            result.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        AppUtils.onFileSaved(CropActivity.this, outputFile);
        Log.e(shortLogTag, "crop_path:" + outputFile.getAbsolutePath());
        // The public copy gets a millisecond timestamp in Pictures/Photo_Video_songs, so saves
        // made at different moments don't overwrite each other. resultPath now holds this path,
        // while the method still returns outputFile's path.
        resultPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Photo_Video_songs/" + "cropped_" + System.currentTimeMillis() + ".png";


        File publicCopy = new File(resultPath);
        try {
            // Missing parent folders are created first, because FileOutputStream cannot create
            // directories.
            if (!publicCopy.getParentFile().exists())
                publicCopy.getParentFile().mkdirs();

            if (!publicCopy.exists()) {
                publicCopy.createNewFile();
            }

            // Bytes flow from outputFile into publicCopy (the new public file at resultPath).
            FileChannel source = null;
            FileChannel destination = null;
            try {
                source = new FileInputStream(outputFile).getChannel();
                destination = new FileOutputStream(publicCopy).getChannel();
                // Copies source.size() bytes from position 0 of the private PNG into the public
                // file in one channel transfer.
                destination.transferFrom(source, 0, source.size());
            } finally {
                // The finally block closes both channels even if the transfer throws, and closing
                // a channel also closes the stream it came from.
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The caller receives the private outputFile path, not the public copy stored in
        // resultPath.
        return outputFile.getAbsolutePath();

    }


    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap without storage permission only starts the permission request. The tapped
            // action is dropped, so the user has to tap again after granting.
            boolean permissionRequested = false;
            if (!hasStoragePermission()) {
                requestStoragePermission(AppConstants.STORAGE_PERMISSION_REQUEST);
                permissionRequested = true;
            }
            if (!permissionRequested) {

                // Done crops using the current imageNumber as the image index.
                if (v == doneButton) {
                    startCrop(CropActivity.this, imageNumber);
                } else if (v == freeCropButton) {
                    try {
                        // Free crop stores code 0 (CropMode.FREE) and skips the same-ratio
                        // check.
                        changeCropType(CropActivity.this, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (v == crop11Button) {
                    try {
                        // Choosing the ratio already in use only shows a toast. currentCropType is
                        // set in onCreate, so it reflects the ratio this screen opened with.
                        if (currentCropType==1){
                            Toast.makeText(getApplicationContext(),"You are in same image ratio",Toast.LENGTH_SHORT).show();
                        }else{
                            changeCropType(CropActivity.this, 1);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (v == crop43Button) {
                    try {
                        if (currentCropType==4){
                            Toast.makeText(getApplicationContext(),"You are in same image ratio",Toast.LENGTH_SHORT).show();
                        }else{
                            changeCropType(CropActivity.this, 4);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (v == crop169Button) {
                    try {
                        if (currentCropType==16){
                            Toast.makeText(getApplicationContext(),"You are in same image ratio",Toast.LENGTH_SHORT).show();
                        }else{
                            changeCropType(CropActivity.this, 16);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (v == crop34Button) {
                    try {
                        if (currentCropType==3){
                            Toast.makeText(getApplicationContext(),"You are in same image ratio",Toast.LENGTH_SHORT).show();
                        }else{
                            changeCropType(CropActivity.this, 3);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }else if (v == crop916Button) {
                    try {
                        if (currentCropType==9){
                            Toast.makeText(getApplicationContext(),"You are in same image ratio",Toast.LENGTH_SHORT).show();
                        }else{
                            changeCropType(CropActivity.this, 9);
                        }

                    }catch (Exception e){
                        e.printStackTrace();
                    }

                } else if (v == cropTypeLayout) {
                    // Only the second image (imageNumber 2) opens the explanatory ratio dialog.
                    // Every other position reveals the bottom bar of ratio buttons instead.
                    if (imageNumber == 2) {
                        showRatioDialog(CropActivity.this);
                    } else {
                        bottomNav.setVisibility(View.VISIBLE);
                    }
                } else if (v == autoCropButton) {
                    // The flag is written before startCrop, so it is recorded even when startCrop
                    // returns early because the bitmap has not loaded yet.
                    AppUtils.putStringPref(CropActivity.this, "crop_auto", "1");
                    startCrop(CropActivity.this, imageNumber);
                }
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back finishes with RESULT_OK and the literal "finish" under "cropp_path", a marker in
        // place of a cropped file path.
        Intent dataIntent = new Intent();
        dataIntent.putExtra("cropp_path", "finish");
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    static void showRatioDialog(CropActivity activity) {
        try {
            // Any earlier dialog is dismissed, cancelled and cleared first, so at most one ratio
            // dialog is ever referenced.
            if (activity.ratioDialog != null) {
                if (activity.ratioDialog.isShowing()) {
                    activity.ratioDialog.dismiss();
                }
                activity.ratioDialog.cancel();
                activity.ratioDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            builder.setTitle(R.string.crop_ratio_title);
            builder.setMessage(R.string.crop_ratio_msg);
            builder.setCancelable(true);
            // Only a positive button is set, and its handler receives the activity so it can act
            // on this screen.
            builder.setPositiveButton(R.string.btn_ok, new RatioDialogOkListener(activity));

            activity.ratioDialog = builder.create();
            activity.ratioDialog.show();
            // Dialog buttons exist only after show(), so the colouring must follow it. An
            // unparsable "APP_COLOR_THEME" makes parseColor throw, which the catch only prints,
            // leaving the dialog open with default button colours.
            int themeColor = Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF"));
            activity.ratioDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.txt_light_gray));
            activity.ratioDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(themeColor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
