// Stand-in for the dialog builder of the QuadFlask colour picker (ColorPickerDialogBuilder), under
// the package StikerEdit imports (com.pelvavex.photosuit.colorpicker); the library is served by no
// registry here. The four switches StikerEdit sets carry the library's names; the alpha slider and
// the colour code field are set off by StikerEdit, so this stand-in has neither.
package com.pelvavex.photosuit.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

/**
 * Builds a dialog holding the colour wheel (colorPickerView, there from the start so listeners can
 * be added to it) and, as switched on, a lightness slider and a preview, with the positive and
 * negative buttons.
 */
public class ColorPickerDialogBuilder {

    /** The wheel shown in the dialog. */
    public ColorPickerView colorPickerView;
    /** Show the lightness slider. */
    public boolean isLightnessSliderEnabled = true;
    /** The alpha slider's switch; this stand-in has no alpha slider. */
    public boolean isAlphaSliderEnabled = true;
    /** The colour code field's switch; this stand-in has no code field. */
    public boolean isColorEditEnabled = false;
    /** Show a preview of the chosen colour. */
    public boolean isPreviewEnabled = false;

    private final Context context;
    private String title;
    private String positiveText;
    private OnColorSelectedListener positiveListener;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        this.colorPickerView = new ColorPickerView(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        colorPickerView.setInitialColor(color);
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        colorPickerView.setWheelType(wheelType);
        return this;
    }

    /** The number of rings of dots on the wheel. */
    public ColorPickerDialogBuilder density(int density) {
        colorPickerView.setDensity(density);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(String text, OnColorSelectedListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, 0);
        layout.addView(colorPickerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        if (isLightnessSliderEnabled) {
            // A plain SeekBar from 0 to 100 stands in for the lightness control here. The
            // QuadFlask dialog uses its own LightnessSlider view instead, which draws a gradient
            // of the selected colour.
            SeekBar lightness = new SeekBar(context);
            lightness.setMax(100);
            lightness.setProgress(Math.round(colorPickerView.getLightness() * 100));
            lightness.setOnSeekBarChangeListener(new SliderListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setLightness(progress / 100f);
                    }
                }
            });
            layout.addView(lightness, rowParams(pad));
        }
        if (isPreviewEnabled) {
            // The preview here is one flat bar tinted with the selected colour. The QuadFlask
            // dialog shows a row of round colour swatches instead.
            final View preview = new View(context);
            preview.setBackgroundColor(colorPickerView.getSelectedColor());
            colorPickerView.colorChangedListeners.add(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    preview.setBackgroundColor(selectedColor);
                }
            });
            LinearLayout.LayoutParams params = rowParams(pad);
            params.height = pad * 2;
            layout.addView(preview, params);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setView(layout);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (positiveListener != null) {
                        int color = colorPickerView.getSelectedColor();
                        positiveListener.onColorSelected(color, new Integer[]{color});
                    }
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }

    private static LinearLayout.LayoutParams rowParams(int margin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = margin / 2;
        return params;
    }

    /** A slider listener that needs only the progress. */
    private abstract static class SliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
