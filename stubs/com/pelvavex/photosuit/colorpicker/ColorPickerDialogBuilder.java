// Stand-in for the dialog builder of the QuadFlask colour picker (ColorPickerDialogBuilder), under
// the package StikerEdit imports (com.pelvavex.photosuit.colorpicker); the library is served by no
// registry here. The four switches keep the letter names StikerEdit sets: b_3 lightness slider,
// c_3 alpha slider, d_3 colour code field, e_3 preview.
package com.pelvavex.photosuit.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import java.util.Locale;

/**
 * Builds a dialog holding the colour wheel (colorPickerView, there from the start so listeners can
 * be added to it) and, as switched on, a lightness slider, an alpha slider, a colour code field and
 * a preview, with the positive and negative buttons.
 */
public class ColorPickerDialogBuilder {

    /** The wheel shown in the dialog. */
    public ColorPickerView colorPickerView;
    /** Show the lightness slider. */
    public boolean b_3 = true;
    /** Show the alpha slider. */
    public boolean c_3 = true;
    /** Show the colour code field (#AARRGGBB). */
    public boolean d_3 = false;
    /** Show a preview of the chosen colour. */
    public boolean e_3 = false;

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

        if (b_3) {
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
        if (c_3) {
            SeekBar alpha = new SeekBar(context);
            alpha.setMax(255);
            alpha.setProgress(colorPickerView.getColorAlpha());
            alpha.setOnSeekBarChangeListener(new SliderListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        colorPickerView.setColorAlpha(progress);
                    }
                }
            });
            layout.addView(alpha, rowParams(pad));
        }
        if (d_3) {
            final EditText code = new EditText(context);
            code.setSingleLine(true);
            code.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            code.setTextColor(colorPickerView.getColorEditTextColor());
            code.setText(toCode(colorPickerView.getSelectedColor()));
            colorPickerView.colorChangedListeners.add(new OnColorChangedListener() {
                @Override
                public void onColorChanged(int selectedColor) {
                    if (!code.hasFocus()) {
                        code.setText(toCode(selectedColor));
                    }
                }
            });
            code.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only a whole code (#RRGGBB or #AARRGGBB) typed by the user chooses a colour.
                    if (code.hasFocus() && (s.length() == 7 || s.length() == 9)) {
                        try {
                            colorPickerView.setInitialColor(Color.parseColor(s.toString()));
                        } catch (IllegalArgumentException e) {
                            code.setError("#AARRGGBB");
                        }
                    }
                }
            });
            layout.addView(code, rowParams(pad));
        }
        if (e_3) {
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

    private static String toCode(int color) {
        return String.format(Locale.US, "#%08X", color);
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
