/*
 * Lets the user recolor a sticker image given by path, fade it, and hand the result back by
 * broadcast. onCreate loads the bitmap named by the "sticker_path" extra through ImageLoader,
 * shows it, and writes the untouched original once to .TEMP/img.png on external storage. Swatch
 * taps and the color picker make a fresh tint of originalBitmap through tintBitmap into
 * tintedBitmap. The seek bar fades tintedBitmap through applyAlpha into alphaBitmap, and colorMode
 * records which of the two is current. OK overwrites the same temp file with that bitmap,
 * broadcasts "ACTION_DASH" with its path, and finishes.
 */
package com.pelvavex.photosuit;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.pelvavex.photosuit.helper.ActivityHelper;
import com.pelvavex.photosuit.colorpicker.ColorPickerDialogBuilder;
import com.pelvavex.photosuit.colorpicker.OnColorSelectedListener;
import com.pelvavex.photosuit.images.ImageLoader;
import com.pelvavex.photosuit.listener.ImageLoadListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Implements both listeners itself: onClick serves the swatches, the picker button and OK, and
 * onProgressChanged serves the opacity bar.
 */
public class StikerEdit extends LocalBaseActivity implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {
    Button okButton;
    ImageView stickerView;
    /**
     * Ten preset swatches; onCreate paints each with the matching colorHex value and routes its
     * tap to onClick.
     */
    ImageView swatchView1;
    ImageView swatchView2;
    ImageView swatchView3;
    ImageView swatchView4;
    ImageView swatchView5;
    ImageView swatchView6;
    ImageView swatchView7;
    ImageView swatchView8;
    ImageView swatchView9;
    ImageView swatchView10;
    ImageView colorPickButton;

    /**
     * Selection marks, one per swatch plus the default and picker ones; hideIndicators clears them
     * all before a single one is shown.
     */
    ImageView defaultIndicator;
    ImageView indicator1;
    ImageView indicator2;
    ImageView indicator3;
    ImageView indicator4;
    ImageView indicator5;
    ImageView indicator6;
    ImageView indicator7;
    ImageView indicator8;
    ImageView indicator9;
    ImageView indicator10;
    ImageView colorPickIndicator;

    /**
     * defaultColorHex is fully transparent, so tinting with it yields an unchanged copy of the
     * sticker (see tintBitmap).
     */
    String defaultColorHex;
    String colorHex1;
    String colorHex2;
    String colorHex3;
    String colorHex4;
    String colorHex5;
    String colorHex6;
    String colorHex7;
    String colorHex8;
    String colorHex9;
    String colorHex10;
    /**
     * "0" means tintedBitmap is the current result, "1" means alphaBitmap is; OK saves whichever
     * is current.
     */
    String colorMode;

    String stickerPath;
    /**
     * "0" until the first completed load, then "1", so the original is written to the temp file
     * only once.
     */
    String saveState;

    /**
     * originalBitmap is never redrawn; every recolor starts from it, so tints do not stack.
     * tintedBitmap holds the latest tint and alphaBitmap that tint after fading.
     */
    Bitmap originalBitmap;
    Bitmap tintedBitmap;
    Bitmap alphaBitmap;
    ImageLoader imageLoader;
    /**
     * Points to .TEMP/img.png once saveToTempFile has run, or null if the folder could not be
     * made; OK reads its path.
     */
    File savedFile;
    /**
     * Opaque white is the picker's starting color before any choice.
     */
    private int selectedColor = Color.WHITE;


    ImageView defaultView;
    SeekBar alphaSeekBar;
    File storageDir;

    /**
     * Views must be found after setContentView and before hideIndicators runs. The click and seek
     * handlers depend on originalBitmap and tintedBitmap, which only the load callback sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stiker_edit);
        ActivityHelper.applyTheme(StikerEdit.this);

        if (AppUtils.canShowAds(StikerEdit.this)) {

            startBannerAds();

            showInterstitialIfNeeded();
        }
        // Both start at "0": no original saved yet, and the tinted bitmap is the current result.
        saveState = "0";
        colorMode = "0";
        storageDir = Environment.getExternalStorageDirectory();
        defaultColorHex = "#00000000";
        colorHex1 = "#2C4A49";
        colorHex2 = "#4B2A2E";
        colorHex3 = "#4B2A41";
        colorHex4 = "#402B4A";
        colorHex5 = "#2B2B4B";
        colorHex6 = "#000000";
        colorHex7 = "#2B3B4A";
        colorHex8 = "#2C444A";
        colorHex9 = "#2B4A42";
        colorHex10 = "#493C2A";

        okButton = findViewById(R.id.btn_ok);
        stickerView = findViewById(R.id.img_stiker);
        defaultView = findViewById(R.id.img_default);

        alphaSeekBar = findViewById(R.id.seekbar_color);
        alphaSeekBar.setOnSeekBarChangeListener(this);

        swatchView1 = findViewById(R.id.c1);
        swatchView2 = findViewById(R.id.c2);
        swatchView3 = findViewById(R.id.c3);
        swatchView4 = findViewById(R.id.c4);
        swatchView5 = findViewById(R.id.c5);
        swatchView6 = findViewById(R.id.c6);
        swatchView7 = findViewById(R.id.c7);
        swatchView8 = findViewById(R.id.c8);
        swatchView9 = findViewById(R.id.c9);
        swatchView10 = findViewById(R.id.c10);
        colorPickButton = findViewById(R.id.img_color_pk);
        defaultIndicator = findViewById(R.id.img_default_r);
        indicator1 = findViewById(R.id.c1_r);
        indicator2 = findViewById(R.id.c2_r);
        indicator3 = findViewById(R.id.c3_r);
        indicator4 = findViewById(R.id.c4_r);
        indicator5 = findViewById(R.id.c5_r);
        indicator6 = findViewById(R.id.c6_r);
        indicator7 = findViewById(R.id.c7_r);
        indicator8 = findViewById(R.id.c8_r);
        indicator9 = findViewById(R.id.c9_r);
        indicator10 = findViewById(R.id.c10_r);
        colorPickIndicator = findViewById(R.id.img_color_pk_r);

        // Start with only the default (no tint) mark showing, matching the untinted image shown
        // after load.
        hideIndicators();

        defaultIndicator.setVisibility(View.VISIBLE);

        // Tints the picker button with the theme color stored in preferences, default "#50B6FF". A
        // malformed stored value makes parseColor throw; that is caught, so the button keeps its
        // own colors.
        try {
            String themeColor = AppUtils.getStringPref(StikerEdit.this, "APP_COLOR_THEME",
                    "#50B6FF");
            int color = Color.parseColor(themeColor);
            colorPickButton.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each swatch shows its color as a rounded rectangle drawable with a 5 px corner radius.
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(Color.parseColor(colorHex1));
        gradientDrawable1.setCornerRadius(5);
        swatchView1.setImageDrawable(gradientDrawable1);

        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(Color.parseColor(colorHex2));
        gradientDrawable2.setCornerRadius(5);
        swatchView2.setImageDrawable(gradientDrawable2);

        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(Color.parseColor(colorHex3));
        gradientDrawable3.setCornerRadius(5);
        swatchView3.setImageDrawable(gradientDrawable3);

        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setColor(Color.parseColor(colorHex4));
        gradientDrawable4.setCornerRadius(5);
        swatchView4.setImageDrawable(gradientDrawable4);

        GradientDrawable gradientDrawable5 = new GradientDrawable();
        gradientDrawable5.setColor(Color.parseColor(colorHex5));
        gradientDrawable5.setCornerRadius(5);
        swatchView5.setImageDrawable(gradientDrawable5);

        GradientDrawable gradientDrawable6 = new GradientDrawable();
        gradientDrawable6.setColor(Color.parseColor(colorHex6));
        gradientDrawable6.setCornerRadius(5);
        swatchView6.setImageDrawable(gradientDrawable6);

        GradientDrawable gradientDrawable7 = new GradientDrawable();
        gradientDrawable7.setColor(Color.parseColor(colorHex7));
        gradientDrawable7.setCornerRadius(5);
        swatchView7.setImageDrawable(gradientDrawable7);

        GradientDrawable gradientDrawable8 = new GradientDrawable();
        gradientDrawable8.setColor(Color.parseColor(colorHex8));
        gradientDrawable8.setCornerRadius(5);
        swatchView8.setImageDrawable(gradientDrawable8);

        GradientDrawable gradientDrawable9 = new GradientDrawable();
        gradientDrawable9.setColor(Color.parseColor(colorHex9));
        gradientDrawable9.setCornerRadius(5);
        swatchView9.setImageDrawable(gradientDrawable9);

        GradientDrawable gradientDrawable10 = new GradientDrawable();
        gradientDrawable10.setColor(Color.parseColor(colorHex10));
        gradientDrawable10.setCornerRadius(5);
        swatchView10.setImageDrawable(gradientDrawable10);


        // Every color control and OK share the single onClick handler, which switches on the view
        // id.
        defaultView.setOnClickListener(this);
        swatchView1.setOnClickListener(this);
        swatchView2.setOnClickListener(this);
        swatchView3.setOnClickListener(this);
        swatchView4.setOnClickListener(this);
        swatchView5.setOnClickListener(this);
        swatchView6.setOnClickListener(this);
        swatchView7.setOnClickListener(this);
        swatchView8.setOnClickListener(this);
        swatchView9.setOnClickListener(this);
        swatchView10.setOnClickListener(this);
        colorPickButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        imageLoader = ImageLoader.getInstance();
        // Path of the image to edit, supplied by the starting Intent under "sticker_path".
        stickerPath = getIntent().getStringExtra("sticker_path");

        // Bitmaps are set only in onLoadingComplete. A failed or cancelled load leaves originalBitmap
        // and tintedBitmap null.
        imageLoader.loadImage(stickerPath, new ImageLoadListener() {
            @Override
            public void onLoadingStarted() {

            }

            @Override
            public void onLoadingComplete(Bitmap bitmap) {
                originalBitmap = bitmap;
                // The transparent default tint gives a copy matching the original pixels, so
                // tintedBitmap is ready for the seek bar right after load.
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(defaultColorHex));
                stickerView.setImageBitmap(tintedBitmap);
                // Saving the original here is what first sets savedFile, which the OK branch later
                // logs and broadcasts.
                if (saveState.equals("0")) {
                    saveState = "1";
                    saveToTempFile(originalBitmap);
                }
            }

            @Override
            public void onLoadingFailed() {

            }

            @Override
            public void onLoadingCancelled() {

            }
        });
    }

    /**
     * Writes bitmap as a lossless PNG to img.png in a hidden .TEMP folder under external storage,
     * overwriting any earlier write, and leaves that File in savedFile. If the folder is missing
     * and mkdirs fails, savedFile becomes null and nothing is written. Open or write errors are
     * only logged.
     */
    private void saveToTempFile(Bitmap bitmap) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory()
                + "/.TEMP");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                savedFile = null;
            } else
                savedFile = new File(mediaStorageDir.getPath() + File.separator
                        + "img" + ".png");
        } else
            savedFile = new File(mediaStorageDir.getPath() + File.separator
                    + "img" + ".png");

        if (savedFile == null) {
            Log.d(logTag,
                    "Error creating media file, check storage permissions: ");
        } else {
            try {
                FileOutputStream fos = new FileOutputStream(savedFile);
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            } catch (FileNotFoundException e) {
                Log.d(logTag, "File not found: " + e.getMessage());
            } catch (IOException e) {
                Log.d(logTag, "Error accessing file: " + e.getMessage());
            }
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap the size of originalBitmap without changing the input, which
     * must not be null.
     */
    public static Bitmap tintBitmap(Bitmap originalBitmap, int color) {
        Paint paint = new Paint();
        Bitmap bitmap = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.OVERLAY));
        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        Bitmap tinted = Bitmap.createBitmap(originalBitmap.getWidth(),
                originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tintCanvas = new Canvas(tinted);
        // SRC_ATOP with the filter color as source and each pixel as destination keeps the pixel's
        // alpha and gives color Sc*Da + Dc*(1-Sa). Example: opaque #000000 turns every visible
        // pixel black but keeps the sticker's shape and soft edges. "#00000000" has Sa and Sc of
        // 0, so every pixel stays as it was.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        tintCanvas.drawBitmap(originalBitmap, 0, 0, paint);
        return tinted;
    }

    /**
     * Returns a new bitmap with every pixel's alpha scaled by alpha/255, where alpha is the seek
     * bar progress. Example: 128 turns a pixel of alpha 255 into about 128 and one of 100 into
     * about 50. 255 gives an unchanged copy and 0 a fully transparent one.
     */
    private static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawARGB(0, 0, 0, 0);

        Paint paint = new Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return result;
    }

    /**
     * Every tap, even before the sticker has loaded, updates the ad counters and requests an
     * interstitial before the view is handled.
     */
    @Override
    public void onClick(View v) {
        try {
            // Common_Counter is set to 0, then incrementAdCounter runs; failures are printed and
            // ignored so the tap is still handled.
            AppUtils.putIntPref(this, "Common_Counter", 0);
            AppUtils.incrementAdCounter(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadInterstitialAd();
        // Before the sticker has loaded, or when it failed to, there is nothing to tint: only OK
        // acts.
        if (originalBitmap == null && v.getId() != R.id.btn_ok)
            return;
        switch (v.getId()) {
            // If savedFile is null (no completed load, or the temp folder could not be made), the
            // log line throws. The catch prints the error, and the activity stays open with no
            // broadcast.
            case R.id.btn_ok:
                try {
                    Log.e(logTag, "pictureFile.getAbsolutePath()::::::::::::" + savedFile.getAbsolutePath());

                    // Overwrites the same img.png that held the original with the current result:
                    // the faded bitmap if the seek bar changed last, else the tint.
                    if (colorMode.equals("0"))
                        saveToTempFile(tintedBitmap);
                    else
                        saveToTempFile(alphaBitmap);

                    // Receivers of "ACTION_DASH" get the saved path under "sticker_path", the same
                    // key this activity was started with.
                    Intent intent = new Intent();
                    intent.setAction("ACTION_DASH");
                    Bundle bundle = new Bundle();
                    bundle.putString("sticker_path", savedFile.getAbsolutePath());
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Default choice: the transparent tint gives back the original look.
            case R.id.img_default:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(defaultColorHex));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                defaultIndicator.setVisibility(View.VISIBLE);
                // Resets opacity to full. SeekBar calls onProgressChanged only when the value
                // changes, and that switches colorMode to "1". At progress 255 applyAlpha keeps
                // every alpha, so OK saves the new tint unfaded in either mode.
                alphaSeekBar.setProgress(255);
                break;

            // Swatches c1 to c10 repeat the default case with their own colorHex, each tinting
            // originalBitmap afresh and showing its own mark.
            case R.id.c1:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex1));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator1.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c2:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex2));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator2.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c3:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex3));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator3.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c4:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex4));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator4.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c5:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex5));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator5.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c6:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex6));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator6.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c7:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex7));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator7.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c8:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex8));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator8.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c9:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex9));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator9.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.c10:
                colorMode = "0";
                tintedBitmap = tintBitmap(originalBitmap, Color.parseColor(colorHex10));
                stickerView.setImageBitmap(tintedBitmap);
                hideIndicators();
                indicator10.setVisibility(View.VISIBLE);
                alphaSeekBar.setProgress(255);
                break;

            case R.id.img_color_pk: {

                // The dialog opens on the last accepted color, kept in selectedColor, which is
                // white before any choice.
                ColorPickerDialogBuilder pickerBuilder = ColorPickerDialogBuilder
                        .with(this)
                        .setTitle("Choose color")
                        .initialColor(selectedColor)
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(10);
                OnColorChangedListener changedListener = new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int selectedColor) {
                        Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                    }
                };
                // This listener only logs each color as the wheel moves; nothing reaches the
                // sticker until the positive button.
                pickerBuilder.colorPickerView.colorChangedListeners.add(changedListener);
                ColorPickerDialogBuilder dialogBuilder = pickerBuilder
                        .setPositiveButton("ok", new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor, Integer[] allColors) {
                                // Stored first, so the next opening starts from this color even
                                // when allColors is null.
                                StikerEdit.this.selectedColor = selectedColor;
                                // Recoloring happens only inside this check, that is, when the
                                // dialog passes a non-null allColors.
                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        String s = Integer.toHexString(color);
                                        sb.append("\r\n#" + s.toUpperCase());
                                    }

                                    // Applied like a swatch: a fresh tint from originalBitmap, the
                                    // picker mark shown, and opacity reset to 255, with the same
                                    // colorMode effect as the swatch cases.
                                    tintedBitmap = tintBitmap(originalBitmap, selectedColor);
                                    stickerView.setImageBitmap(tintedBitmap);
                                    hideIndicators();
                                    colorPickIndicator.setVisibility(View.VISIBLE);
                                    colorMode = "0";
                                    alphaSeekBar.setProgress(255);
                                }
                            }
                        })
                        .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                // Hex entry and the alpha slider are off, leaving the wheel, preview and lightness
                // slider as the inputs.
                dialogBuilder.isColorEditEnabled = false;
                dialogBuilder.isPreviewEnabled = true;
                dialogBuilder.isAlphaSliderEnabled = false;
                dialogBuilder.isLightnessSliderEnabled = true;
                // Sets the text color of the picker's color edit field to the platform's holo
                // blue.
                int textColor = ContextCompat.getColor(this, android.R.color.holo_blue_bright);
                dialogBuilder.colorPickerView.setColorEditTextColor(textColor);
                dialogBuilder.build().show();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Fades from tintedBitmap each time rather than from the previous fade, so moving the bar back
     * up restores opacity. Also runs for setProgress calls from onClick, with fromUser false.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Before the sticker has loaded, or when it failed to, there is nothing to fade.
        if (tintedBitmap == null)
            return;
        // Marks the faded bitmap as current, so OK saves alphaBitmap instead of tintedBitmap.
        colorMode = "1";
        alphaBitmap = applyAlpha(tintedBitmap, progress);
        stickerView.setImageBitmap(applyAlpha(tintedBitmap, progress));
    }

    /**
     * Only value changes matter; the start and end of a touch need no work.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }


    // Hides every color selection indicator.
    public final void hideIndicators() {
        // Each color choice in onClick and in the picker calls this, then shows its own mark, so
        // one mark is visible at a time.
        defaultIndicator.setVisibility(View.GONE);
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        indicator5.setVisibility(View.GONE);
        indicator6.setVisibility(View.GONE);
        indicator7.setVisibility(View.GONE);
        indicator8.setVisibility(View.GONE);
        indicator9.setVisibility(View.GONE);
        indicator10.setVisibility(View.GONE);
        colorPickIndicator.setVisibility(View.GONE);
    }
}
