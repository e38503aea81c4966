/*
 * An Android screen where the user fades and recolours one sticker laid over a photo, then saves
 * what is visible as an image and broadcasts where it went. onCreate loads the sticker into
 * originalBitmap and the photo into photoImage, then attaches the shared click, seek-bar and
 * colour listeners to the controls. Every edit rebuilds the shown sticker from originalBitmap: an
 * optional multiply tint goes into filteredBitmap, the current transparency is applied on top into
 * adjustedBitmap, and that bitmap replaces the sticker in stickerView. Opening a tab snapshots
 * that panel's values so its cancel button can put them back. Saving runs in an AsyncTask that
 * captures mainFrame, crops it to its non-transparent pixels and passes it to AppUtils.saveBitmap;
 * the returned path is broadcast before the activity finishes.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.colorSeekBar.ColorSeekBar;
import com.android.stickerview.DrawableSticker;
import com.android.stickerview.StickerView;
import com.android.utils.AppUtils;
import com.android.utils.ErrorReporter;
import com.pelvavex.photosuit.cache.MemoryImageCache;
import com.pelvavex.photosuit.cache.DiskImageCache;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.images.ImageLoader;

/**
 * The editing state lives in fields that the anonymous listeners below read and write in turn, so
 * the order in which the user opens tabs, moves bars and taps swatches decides what gets drawn.
 */
public class StickerEditActivity extends LocalBaseActivity {

    ImageLoader imageLoader;
    FrameLayout backFrame, mainFrame;
    ImageView photoImage;
    StickerView stickerView;
    LinearLayout bottomLayout;
    LinearLayout transparencyTab, colorTab;
    ImageView transparencyIcon, colorIcon;
    View transparencyIndicator, colorIndicator;
    FrameLayout transparencySeekbarFrame, hueSeekbarFrame;
    LinearLayout adjustSeekbarLayout;
    ImageView cancelButton, saveEffectButton;
    SeekBar adjustSeekBar;
    LinearLayout adjustHueLayout;
    ImageView cancelHueButton, saveHueButton;
    ColorSeekBar hueSeekBar;
    LinearLayout colorRow;
    ImageView saveStickerButton;
    /**
     * The nine swatches form one scale: 1 to 5 darken the hue with factors 0, 0.25, 0.5, 0.75 and
     * 1, so swatch 1 is black and swatch 5 is the hue itself; 6 to 9 blend it toward white with
     * factors 0.25 to 1, so swatch 9 is white.
     */
    ImageView colorOption1, colorOption2, colorOption3, colorOption4, colorOption5;
    ImageView colorOption6, colorOption7, colorOption8, colorOption9;
    /**
     * indicatorN is the selection mark for colorOptionN. Its visibility is the only record of
     * which shade is chosen, and hueListener reads it back to decide which shade to re-apply.
     */
    ImageView indicator1, indicator2, indicator3, indicator4, indicator5;
    ImageView indicator6, indicator7, indicator8, indicator9;

    /**
     * originalBitmap is the loaded sticker and is only ever read. filteredBitmap is its tinted
     * copy and stays null until a tint is chosen. adjustedBitmap is what the sticker view shows,
     * with alpha applied. savedFilteredBitmap is the tint snapshot taken when the colour tab
     * opens.
     */
    private Bitmap originalBitmap, adjustedBitmap, filteredBitmap, savedFilteredBitmap;

    /**
     * Used as a paint alpha, where 255 is opaque. The seek bar's progress is copied in unchanged,
     * so the bar's maximum decides the most opaque level it can reach.
     */
    int transparency = 255;
    /**
     * Snapshot taken when the transparency tab opens; the transparency cancel button draws with it
     * and moves the bar back to it.
     */
    int savedTransparency = 255;
    /**
     * darkenColor with factor 1.0 keeps black as black, so the hue starts out black and swatches 1
     * to 5 are all black until the hue bar first reports a colour.
     */
    int hueColor = darkenColor(Color.BLACK, 1.0f);
    /**
     * Starts as white and is overwritten with hueColor each time the colour tab opens.
     */
    int savedHueColor = blendWithWhite(Color.WHITE, 1.0f);

    /**
     * Runs for user drags and also for setProgress calls that change the bar's value, such as
     * those in the tab and cancel branches of clickListener.
     */
    SeekBar.OnSeekBarChangeListener transparencyListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            transparency = progress;
            // Before the sticker has loaded, or when it failed to, there is nothing to fade.
            if (originalBitmap == null) {
                return;
            }
            // Alpha is applied to the tinted bitmap when there is one, so a chosen color survives
            // a transparency change. The tinted bitmap carries no alpha of its own, so alpha 128
            // always leaves half opacity.
            if (filteredBitmap == null) {
                // Alpha is always applied to an unfaded source, never to adjustedBitmap, so
                // changes do not compound: moving from 128 to 64 gives 64/255 of the original
                // opacity, not a fade on top of a fade.
                adjustedBitmap = applyAlpha(originalBitmap, transparency);
            } else {
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
            }
            // A new drawable wraps each freshly built bitmap. Edits go through replaceSticker,
            // while addSticker is only called once, when the sticker first loads.
            BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
            stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
            stickerView.invalidate();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * For each colour reported by the ColorSeekBar, this rebuilds all nine swatches from the new
     * hue and then re-tints the sticker with the marked shade. Example for hue 0xFF804020: swatch
     * 3 (darken 0.5) becomes 0xFF402010, and swatch 7 (white blend 0.5) becomes red 191, green
     * 159, blue 143.
     */
    ColorSeekBar.OnColorChangeListener hueListener = new ColorSeekBar.OnColorChangeListener() {

        @Override
        public void onColorChange(int color) {
            hueColor = color;
            // Each swatch gets its own GradientDrawable because each one holds a different colour.
            // A radius of 50 rounds the corners of the swatch shape.
            GradientDrawable colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(darkenColor(hueColor, 0.0f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption1.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(darkenColor(hueColor, 0.25f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption2.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(darkenColor(hueColor, 0.5f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption3.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(darkenColor(hueColor, 0.75f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption4.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(darkenColor(hueColor, 1.0f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption5.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(blendWithWhite(hueColor, 0.25f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption6.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(blendWithWhite(hueColor, 0.5f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption7.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(blendWithWhite(hueColor, 0.75f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption8.setImageDrawable(colorOptionDrawable);

            colorOptionDrawable = new GradientDrawable();
            colorOptionDrawable.setColor(blendWithWhite(hueColor, 1.0f));
            colorOptionDrawable.setCornerRadius(50);
            colorOption9.setImageDrawable(colorOptionDrawable);

            // Only the first visible indicator, checked 1 through 9, decides which shade is
            // re-applied; each swatch click leaves exactly one visible. If none is visible, or
            // there is no sticker yet, only the swatches change.
            if (originalBitmap == null) {
                return;
            }
            if (indicator1.getVisibility() == View.VISIBLE) {
                // The tint always starts from the untouched sticker and the current transparency
                // goes on top, so a new color replaces the earlier one instead of adding to it.
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.0f));
                // The multiply tint starts from the full-alpha original, and the current
                // transparency is then applied on top of the tint.
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator2.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.25f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator3.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.5f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator4.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.75f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator5.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 1.0f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator6.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.25f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator7.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.5f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator8.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.75f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
            else if (indicator9.getVisibility() == View.VISIBLE) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 1.0f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
            }
        }
    };

    /**
     * A single listener serves every clickable control and picks its branch by comparing the
     * clicked view by identity with the fields assigned in onCreate.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Branch order matters: the null-sticker guard comes before every branch that reads
            // originalBitmap. applyColorTint and applyAlpha call getWidth on their bitmap, so
            // reaching them with no sticker would throw.
            if (v == backFrame) {
                // clicks on the back frame are ignored
            } else if (originalBitmap == null && v != transparencyTab && v != colorTab && v != saveStickerButton) {
                // Before the sticker has loaded, or when it failed to, there is nothing to tint
                // or fade: swatches and the panels' buttons do nothing.
            } else if (v == transparencyTab) {
                hideTabIndicators();
                transparencyIndicator.setVisibility(View.VISIBLE);
                // Snapshot taken before any slider movement; the transparency cancel button
                // returns to this value.
                savedTransparency = transparency;
                // Usually the bar already shows this value, and then no listener call follows. If
                // it differs, transparencyListener redraws with the same number.
                adjustSeekBar.setProgress(transparency);
                // slideDown left the panel GONE after the last save or cancel.
                adjustSeekbarLayout.setVisibility(View.VISIBLE);
                transparencySeekbarFrame.setVisibility(View.VISIBLE);
                hueSeekbarFrame.setVisibility(View.GONE);
            } else if (v == colorTab) {
                hideTabIndicators();
                colorIndicator.setVisibility(View.VISIBLE);
                // Snapshots taken when the panel opens; the hue cancel button restores them.
                savedHueColor = hueColor;
                savedFilteredBitmap = filteredBitmap;
                adjustHueLayout.setVisibility(View.VISIBLE);
                hueSeekbarFrame.setVisibility(View.VISIBLE);
                transparencySeekbarFrame.setVisibility(View.GONE);
            } else if (v == colorOption1) {
                // As in hueListener: the tint of the untouched sticker, then the transparency.
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.0f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                // Hiding all nine marks and then showing one keeps exactly one visible, which the
                // if-else chain in hueListener relies on.
                hideSelectionIndicators();
                indicator1.setVisibility(View.VISIBLE);
            } else if (v == colorOption2) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.25f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator2.setVisibility(View.VISIBLE);
            } else if (v == colorOption3) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.5f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator3.setVisibility(View.VISIBLE);
            } else if (v == colorOption4) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 0.75f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator4.setVisibility(View.VISIBLE);
            } else if (v == colorOption5) {
                filteredBitmap = applyColorTint(originalBitmap, darkenColor(hueColor, 1.0f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator5.setVisibility(View.VISIBLE);
            } else if (v == colorOption6) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.25f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator6.setVisibility(View.VISIBLE);
            } else if (v == colorOption7) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.5f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator7.setVisibility(View.VISIBLE);
            } else if (v == colorOption8) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 0.75f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator8.setVisibility(View.VISIBLE);
            } else if (v == colorOption9) {
                filteredBitmap = applyColorTint(originalBitmap, blendWithWhite(hueColor, 1.0f));
                adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                hideSelectionIndicators();
                indicator9.setVisibility(View.VISIBLE);
            } else if (v == cancelButton) {
                // cancel transparency adjustments
                if (filteredBitmap == null) {
                    // Redraws from the unfaded source at the snapshot value, keeping any tint that
                    // is already in filteredBitmap.
                    adjustedBitmap = applyAlpha(originalBitmap, savedTransparency);
                } else {
                    adjustedBitmap = applyAlpha(filteredBitmap, savedTransparency);
                }
                // When the value changes, setProgress also runs transparencyListener, which sets
                // the transparency field back to the snapshot. Otherwise later tints would still
                // be drawn with the abandoned value.
                adjustSeekBar.setProgress(savedTransparency);
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                // The panel stays on screen while it slides and becomes GONE only when the
                // animation ends.
                slideDown(StickerEditActivity.this, adjustSeekbarLayout);
            } else if (v == saveEffectButton) {
                // save transparency adjustments
                if (filteredBitmap == null) {
                    // transparencyListener has already drawn this alpha while the bar moved.
                    // Saving keeps the value in transparency and draws it once more.
                    adjustedBitmap = applyAlpha(originalBitmap, transparency);
                } else {
                    adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                }
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                slideDown(StickerEditActivity.this, adjustSeekbarLayout);

            } else if (v == cancelHueButton) {
                // cancel color adjustments: the swatches go back to the saved hue, and the tint
                // the sticker had when the panel opened (none if it had none) comes back
                hueListener.onColorChange(savedHueColor);
                // This must come after the hueListener call above. That call re-tints and
                // overwrites filteredBitmap whenever a swatch mark is visible, so restoring the
                // snapshot first would be undone.
                filteredBitmap = savedFilteredBitmap;
                if (filteredBitmap == null) {
                    adjustedBitmap = applyAlpha(originalBitmap, transparency);
                } else {
                    adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                }
                BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                stickerView.invalidate();
                slideDown(StickerEditActivity.this, adjustHueLayout);
            } else if (v == saveHueButton) {
                //save color adjustments; with no colour chosen yet the sticker stays as it is
                if (filteredBitmap != null) {
                    // The tint and the transparency are already in the sticker view from the
                    // listeners. This redraw leaves the sticker as it is and keeps filteredBitmap
                    // for later transparency changes.
                    adjustedBitmap = applyAlpha(filteredBitmap, transparency);
                    BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), adjustedBitmap);
                    stickerView.replaceSticker(new DrawableSticker(stickerDrawable));
                    stickerView.invalidate();
                }
                slideDown(StickerEditActivity.this, adjustHueLayout);

            } else if (v == saveStickerButton) {
                Log.e(logTag, "img_save_stickerimg_save_sticker");
                // The progress view stays up until onPostExecute, on either outcome.
                toggleProgressView(true);
                // The sticker view stays locked during the capture and is unlocked only when the
                // save fails; on success the activity finishes instead.
                stickerView.setLocked(true);
                // execute takes varargs of Object. A FrameLayout array is itself an Object array,
                // so it is passed as the parameter array unwrapped, and the cast in doInBackground
                // succeeds.
                new SaveStickerTask().execute(new FrameLayout[]{mainFrame});
            }
        }
    };

    /**
     * Both values go unchanged to AppUtils.saveBitmap for every save.
     */
    private int quality = 100;
    private String format = "png";

    /**
     * Raw AsyncTask, so the parameters and the result are plain Objects. The result is the saved
     * path as a String, or null when saving failed.
     */
    private final class SaveStickerTask extends AsyncTask {

        @Override
        protected final Object doInBackground(Object[] frames) {
            // Runs on the task's background thread. The frames array holds only mainFrame, put
            // there by the click handler.
            return saveLayoutToFile((FrameLayout[]) frames);
        }

        @Override
        protected final void onPostExecute(Object object) {
            super.onPostExecute(object);
            toggleProgressView(false);
            // A failed save (null path) is told to the user and not broadcast.
            if (object == null) {
                Toast.makeText(StickerEditActivity.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
                // Unlocking lets the user keep editing and try the save again.
                stickerView.setLocked(false);
                return;
            }
            // Receivers of ACTION_STICKER read the file location from the sticker_image_path
            // extra, the path the save wrote; the activity finishes right after the broadcast is sent.
            String imgPath = (String) object;
            // A broadcast with action ACTION_STICKER; the path travels in a Bundle under the
            // sticker_image_path key.
            Intent imgSaveIntent = new Intent();
            imgSaveIntent.setAction("ACTION_STICKER");
            Bundle bundle = new Bundle();
            bundle.putString("sticker_image_path", imgPath);
            imgSaveIntent.putExtras(bundle);
            sendBroadcast(imgSaveIntent);
            finish();
        }

        public SaveStickerTask() {
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            toggleProgressView(true);
        }

        private String saveLayoutToFile(FrameLayout... frames) {
            String savedPath = null;
            try {
                // Captures how mainFrame currently looks, including the photo and the sticker, as
                // a single bitmap.
                Bitmap bitmap = AppUtils.getBitmapFromView(frames[0]);
                if (bitmap != null) {
                    // If every pixel is transparent, cropToContent returns null, and that null is
                    // what goes on to saveBitmap.
                    bitmap = cropToContent(bitmap);
                }
                savedPath = AppUtils.saveBitmap(StickerEditActivity.this, bitmap, "abcd", quality, format);
            } catch (Exception e) {
                // Any exception, from the capture, the crop or the save, is reported here.
                // savedPath then stays null, which onPostExecute treats as a failure.
                ErrorReporter.report(StickerEditActivity.this, "SaveFilesTask", e);
            }
            return savedPath;
        }

        // Crops the bitmap to the bounds of its non-transparent pixels, or returns null if all are transparent
        private Bitmap cropToContent(final Bitmap bitmap) {
            // Scans every pixel with one getPixel call each, so the cost grows with width times
            // height.
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The bounds start inverted, with top at height, bottom at -1 and likewise for left
            // and right, so the first visible pixel sets all four. Example: on a 100x100 bitmap
            // whose only visible pixels fill x 10 to 19 and y 30 to 39, the scan ends with left
            // 10, right 19, top 30 and bottom 39.
            int top = height, bottom = -1;
            int left = width, right = -1;
            for (int y = 0; y < height; ++y) {
                for (int x = 0; x < width; ++x) {
                    // getPixel returns a packed ARGB int, so shifting by 24 and masking with 0xff
                    // gives the alpha. Any alpha above 0 counts, so even a faint pixel widens the
                    // crop.
                    if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                        if (x < left) {
                            left = x;
                        }
                        if (x > right) {
                            right = x;
                        }
                        if (y < top) {
                            top = y;
                        }
                        if (y > bottom) {
                            bottom = y;
                        }
                    }
                }
            }
            // The bounds are only still inverted when no pixel had any alpha, because right then
            // remains -1.
            if ((right < left) || (bottom < top)) {
                return null;
            }
            // The bounds are inclusive, hence the +1: in the example, 19 - 10 + 1 gives a width of
            // 10.
            width = right - left + 1;
            height = bottom - top + 1;
            // Returns a new bitmap cut from the given rectangle of the source.
            return Bitmap.createBitmap(bitmap, left, top, width, height);
        }
    }

    /**
     * For touches on the photo, pressing or dragging hides the bottom bar and the seek-bar frames,
     * and lifting the finger shows the bar and the transparency frame again. The hue frame stays
     * hidden after a lift.
     */
    View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (v == photoImage) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        hideBottomViews();
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;

                    case MotionEvent.ACTION_MOVE:
                        hideBottomViews();
                        break;

                    case MotionEvent.ACTION_UP:
                        bottomLayout.setVisibility(View.VISIBLE);
                        transparencySeekbarFrame.setVisibility(View.VISIBLE);
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // receives it.
            return false;
        }
    };

    StickerView.OnStickerListener stickerListener = new StickerView.OnStickerListener() {

    };

    // Plays the slide-down animation on the given panel
    static void slideDown(StickerEditActivity activity, final View view) {
        // The panel ends up GONE, so it takes no layout space, and any code that opens it again
        // has to set it back to VISIBLE first. The method is static and takes the activity only as
        // the context for loading the animation.
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding only when the animation ends lets the slide play in full before the panel
                // leaves the layout.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_edit);
        try {
            imageLoader = ImageLoader.getInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both image caches are emptied on every creation, before either image is requested.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();

        backFrame = findViewById(R.id.back_frame);
        mainFrame = findViewById(R.id.layout_main_frame);
        photoImage = findViewById(R.id.img_sticker);
        stickerView = findViewById(R.id.sticker_view);
        // The sticker view starts unlocked for editing. It is locked only while a save runs.
        stickerView.setLocked(false);
        stickerView.setup();
        stickerView.onStickerListener = stickerListener;
        bottomLayout = findViewById(R.id.linearLayout_bottom);
        transparencyTab = findViewById(R.id.ll_img_transparency);
        colorTab = findViewById(R.id.ll_img_color);
        transparencySeekbarFrame = findViewById(R.id.frm_seekbar_trans);
        hueSeekbarFrame = findViewById(R.id.frm_seekbar_hue);
        adjustSeekbarLayout = findViewById(R.id.ll_adjustSeekbar);
        adjustHueLayout = findViewById(R.id.ll_adjustHueSeekbar);
        colorRow = findViewById(R.id.ll_color_row);

        saveStickerButton = findViewById(R.id.img_save_sticker);
        transparencyIcon = findViewById(R.id.img_transparency);
        colorIcon = findViewById(R.id.img_color);
        cancelButton = findViewById(R.id.img_cancel);
        saveEffectButton = findViewById(R.id.img_saveEffect);
        cancelHueButton = findViewById(R.id.img_cancelFromHue);
        saveHueButton = findViewById(R.id.img_saveEffectFromHue);
        colorOption1 = findViewById(R.id.c1);
        colorOption2 = findViewById(R.id.c2);
        colorOption3 = findViewById(R.id.c3);
        colorOption4 = findViewById(R.id.c4);
        colorOption5 = findViewById(R.id.c5);
        colorOption6 = findViewById(R.id.c6);
        colorOption7 = findViewById(R.id.c7);
        colorOption8 = findViewById(R.id.c8);
        colorOption9 = findViewById(R.id.c9);
        indicator1 = findViewById(R.id.c1_r);
        indicator2 = findViewById(R.id.c2_r);
        indicator3 = findViewById(R.id.c3_r);
        indicator4 = findViewById(R.id.c4_r);
        indicator5 = findViewById(R.id.c5_r);
        indicator6 = findViewById(R.id.c6_r);
        indicator7 = findViewById(R.id.c7_r);
        indicator8 = findViewById(R.id.c8_r);
        indicator9 = findViewById(R.id.c9_r);

        saveStickerButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        saveEffectButton.setOnClickListener(clickListener);
        cancelHueButton.setOnClickListener(clickListener);
        saveHueButton.setOnClickListener(clickListener);

        colorOption1.setOnClickListener(clickListener);
        colorOption2.setOnClickListener(clickListener);
        colorOption3.setOnClickListener(clickListener);
        colorOption4.setOnClickListener(clickListener);
        colorOption5.setOnClickListener(clickListener);

        colorOption6.setOnClickListener(clickListener);
        colorOption7.setOnClickListener(clickListener);
        colorOption8.setOnClickListener(clickListener);
        colorOption9.setOnClickListener(clickListener);

        adjustSeekBar = findViewById(R.id.seekbar_adjust);
        adjustSeekBar.setOnSeekBarChangeListener(transparencyListener);

        hueSeekBar = findViewById(R.id.seekbar_adjustHue);
        hueSeekBar.setOnColorChangeListener(hueListener);

        backFrame.setOnClickListener(clickListener);
        transparencyTab.setOnClickListener(clickListener);
        colorTab.setOnClickListener(clickListener);

        transparencyIndicator = findViewById(R.id.indicator_transparency);
        colorIndicator = findViewById(R.id.indicator_color);
        Intent intent = getIntent();
        if (intent.hasExtra("sticker_path")) {
            stickerPath = intent.getStringExtra("sticker_path");
            // Cached copies under this exact key are dropped, so the loader cannot serve an
            // earlier copy of the file.
            MemoryImageCache.removeFromCache(stickerPath, imageLoader.getMemoryCache());
            DiskImageCache.removeFromCache(stickerPath, imageLoader.getDiskCache());
            imageLoader.loadImage(stickerPath, new ImageLoadListener() {

                @Override
                public void onLoadingStarted() {
                }

                @Override
                public void onLoadingFailed() {
                }

                @Override
                public void onLoadingComplete(Bitmap loadedBitmap) {
                    // Assigned even when the load gives null. The null guards in the listeners
                    // then keep every tint and fade action inert.
                    originalBitmap = loadedBitmap;
                    if (originalBitmap != null) {
                        try {
                            BitmapDrawable stickerDrawable = new BitmapDrawable(getResources(), originalBitmap);
                            stickerView.setVisibility(View.VISIBLE);
                            // This is the only addSticker call; every later edit swaps the
                            // drawable in through replaceSticker.
                            stickerView.addSticker(new DrawableSticker(stickerDrawable));
                            stickerView.invalidate();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onLoadFinished() {
                }

            });
        }

        if (intent.hasExtra("image_path")) {
            String imagePath = intent.getStringExtra("image_path");
            Log.e(logTag, "--->image_path::" + imagePath);
            // The same prefixed key is used for both cache removals and for the load, so they all
            // refer to the same entry.
            MemoryImageCache.removeFromCache("file://" + imagePath, imageLoader.getMemoryCache());
            DiskImageCache.removeFromCache("file://" + imagePath, imageLoader.getDiskCache());
            imageLoader.loadImage("file://" + imagePath, new ImageLoadListener() {

                @Override
                public void onLoadingStarted() {
                }

                @Override
                public void onLoadingFailed() {
                }

                @Override
                public void onLoadingComplete(Bitmap loadedBitmap) {
                    photoImage.setImageBitmap(loadedBitmap);
                    //Make stickerview identical to image size; a photo that arrives before the
                    //first layout finds no size yet, and the sticker view's own match_parent
                    //already gives it the image view's size
                    Bitmap bitmap = AppUtils.getBitmapFromView(photoImage);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();
                        // The sticker view is sized to the photo's rendered bitmap and centred.
                        // For example, a photo drawn at 1080 by 720 gives the sticker view a
                        // 1080x720 frame in the middle of its parent.
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                        layoutParams.gravity = Gravity.CENTER;
                        stickerView.setLayoutParams(layoutParams);
                    }
                    // Swatch 7 is marked by default without tinting anything. The sticker stays
                    // untinted until the first hue change, which then tints with swatch 7's shade:
                    // halfway from the new hue to white.
                    indicator7.setVisibility(View.VISIBLE);
                }

                @Override
                public void onLoadFinished() {
                }

            });
        }
    }

    /**
     * INVISIBLE keeps the marks' layout space, so the tabs do not shift when the selection
     * changes.
     */
    public void hideTabIndicators() {
        transparencyIndicator.setVisibility(View.INVISIBLE);
        colorIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Set from the sticker_path extra in onCreate; it stays null when that extra is absent.
     */
    private String stickerPath;

    /**
     * GONE for all nine. Every caller then shows exactly one mark, so the selection stays single.
     */
    public void hideSelectionIndicators() {
        indicator1.setVisibility(View.GONE);
        indicator2.setVisibility(View.GONE);
        indicator3.setVisibility(View.GONE);
        indicator4.setVisibility(View.GONE);
        indicator5.setVisibility(View.GONE);
        indicator6.setVisibility(View.GONE);
        indicator7.setVisibility(View.GONE);
        indicator8.setVisibility(View.GONE);
        indicator9.setVisibility(View.GONE);
    }

    public void hideBottomViews() {
        // Only views that are VISIBLE are changed, so a GONE frame stays GONE instead of turning
        // INVISIBLE and taking up space again.
        if (bottomLayout.getVisibility() == View.VISIBLE) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        if (transparencySeekbarFrame.getVisibility() == View.VISIBLE) {
            transparencySeekbarFrame.setVisibility(View.INVISIBLE);
        }
        if (hueSeekbarFrame.getVisibility() == View.VISIBLE) {
            hueSeekbarFrame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with each pixel's alpha scaled by alpha/255;
     * the source is left as it is. Example: a pixel with alpha 200 drawn with alpha 128 comes out
     * at about 100, and 255 gives a plain copy.
     */
    public static Bitmap applyAlpha(Bitmap bitmap, int alpha) {
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        // Clearing to fully transparent means that where the source has alpha 0 the result also
        // has alpha 0.
        canvas.drawARGB(0, 0, 0, 0);

        Paint alphaPaint = new Paint();
        alphaPaint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0f, 0f, alphaPaint);
        return overlayBitmap;
    }

    /**
     * The MULTIPLY colour filter scales each channel by the tint's channel over 255, and the
     * tint's alpha multiplies into the pixel alpha too. Example: a white pixel tinted with red
     * 128, green 64 and blue 32 becomes exactly that colour. Black pixels stay black, a white tint
     * leaves opaque pixels unchanged, and a black tint turns them black.
     */
    public static Bitmap applyColorTint(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        Bitmap overlayBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlayBitmap);
        PorterDuffColorFilter colorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        paint.setColorFilter(colorFilter);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return overlayBitmap;
    }

    // Function to blend the original color with white based on the factor (0.0 is the original color, 1.0 is white)
    public static int blendWithWhite(int originalColor, float factor) {
        // Extract the red, green, and blue components of the original color
        int red = Color.red(originalColor);
        // Alpha is read straight from the input and copied unchanged into the result. Factor 0
        // returns the input colour, and factor 1 gives 255 in every channel.
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);

        // Blend with white to get the corresponding shade
        red = (int) ((red * (1.0f - factor) / 255.0f + factor) * 255.0f);
        // The int cast truncates. Example: red 128 at factor 0.5 gives 64 + 127.5 = 191.5, which
        // becomes 191.
        green = (int) ((green * (1.0f - factor) / 255.0f + factor) * 255.0f);
        blue = (int) ((blue * (1.0f - factor) / 255.0f + factor) * 255.0f);

        // Return the blended color as an ARGB value
        return Color.argb(Color.alpha(originalColor), red, green, blue);
    }

    // Function to darken the color based on the provided factor (0.0 is black, 1.0 is the original color)
    public static int darkenColor(int originalColor, float factor) {
        // Extract the alpha, red, green, and blue components of the original color
        int alpha = Color.alpha(originalColor);
        // Each channel is multiplied by the factor and truncated, and alpha is kept. Example: red
        // 128, green 64 and blue 32 at factor 0.25 become 32, 16 and 8. Factor 0 gives black at
        // the same alpha.
        int red = Color.red(originalColor);
        int green = Color.green(originalColor);
        int blue = Color.blue(originalColor);

        red = (int) (red * factor);
        green = (int) (green * factor);
        blue = (int) (blue * factor);

        // The clamp only acts on a negative factor; the callers here pass factors from 0 to 1.
        red = Math.max(red, 0);
        green = Math.max(green, 0);
        blue = Math.max(blue, 0);

        // Return the darkened color as an ARGB value
        return Color.argb(alpha, red, green, blue);
    }

}
