/*
 * Text sticker editor. onCreate builds a colour list from the colors array and a font list from
 * assets/fonts, both on horizontal lists that share one item-click listener. A pick moves the
 * selected mark and updates textColor or textFont and the EditText preview. Done turns the text
 * into a bitmap with drawText and saves it as a PNG through AppUtils.saveBitmap, then finishes,
 * returning the saved path when there is one.
 */
package com.pelvavex.photosuit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.hlistview.widget.AdapterView;
import com.android.hlistview.widget.HListView;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.adapter.ColorAdapter;
import com.pelvavex.photosuit.adapter.FontAdapter;
import com.pelvavex.photosuit.model.ColorItem;
import com.pelvavex.photosuit.model.FontItem;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Text sticker screen. The user types a text and picks its colour and font; Done draws the text
 * into a PNG and returns its path under "text_path".
 */
public class TextActivity extends LocalBaseActivity {
    EditText textInput;
    ImageView doneButton;
    HListView colorList;
    HListView fontList;
    ColorAdapter colorAdapter;
    FontAdapter fontAdapter;
    ArrayList<ColorItem> colorItems = new ArrayList<ColorItem>();
    ArrayList<FontItem> fontItems = new ArrayList<FontItem>();
    /**
     * Hex strings for Color.parseColor; the list shows them in this order.
     */
    String[] colors = {"#FFFFFF", "#000000", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA"};
    int textColor = Color.WHITE;
    Typeface textFont = Typeface.DEFAULT;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text);

        textInput = findViewById(R.id.edt_text);
        doneButton = findViewById(R.id.img_done);
        doneButton.setOnClickListener(clickListener);

        for (String color : colors) {
            colorItems.add(new ColorItem(color));
        }
        // Item 0, "#FFFFFF", is marked selected so the list matches textColor's starting value of
        // white.
        colorItems.get(0).selected = true;
        colorAdapter = new ColorAdapter(this);
        colorAdapter.setItems(colorItems);
        colorList = findViewById(R.id.color_list);
        colorList.setAdapter(colorAdapter);
        colorList.setOnItemClickListener(itemClickListener);

        // Every font under assets/fonts is offered; the default typeface stays until one is picked.
        try {
            // list() gives bare file names, so "fonts/" is prefixed to form the asset path that
            // createFromAsset needs later; an IOException leaves the font list empty.
            for (String font : getAssets().list("fonts")) {
                fontItems.add(new FontItem("fonts/" + font));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        fontAdapter = new FontAdapter(this);
        fontAdapter.setItems(fontItems);
        fontList = findViewById(R.id.font_list);
        fontList.setAdapter(fontAdapter);
        fontList.setOnItemClickListener(itemClickListener);
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> adapterView, int position) {
            // One listener serves both lists, so the source view decides which list was clicked.
            if (adapterView == colorList) {
                // Clearing every flag first keeps exactly one item marked; setItems is called
                // again with the same list so the adapter redraws the marks.
                for (int i = 0; i < colorItems.size(); i++) {
                    colorItems.get(i).selected = false;
                }
                colorItems.get(position).selected = true;
                colorAdapter.setItems(colorItems);
                textColor = Color.parseColor(colorItems.get(position).value);
                textInput.setTextColor(textColor);
            } else if (adapterView == fontList) {
                for (int i = 0; i < fontItems.size(); i++) {
                    fontItems.get(i).selected = false;
                }
                fontItems.get(position).selected = true;
                fontAdapter.setItems(fontItems);
                // A new Typeface is built from the asset on every pick.
                textFont = Typeface.createFromAsset(getAssets(), fontItems.get(position).value);
                textInput.setTypeface(textFont);
            }
        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == doneButton) {
                String text = textInput.getText().toString();
                // An empty text gives nothing to add, so the screen just closes.
                if (text.trim().length() > 0) {
                    // A null path means nothing was saved and no result is set, so the caller gets
                    // the activity's default RESULT_CANCELED.
                    String path = AppUtils.saveBitmap(TextActivity.this, drawText(text), ".text", 100, "png");
                    if (path != null) {
                        Intent intent = new Intent();
                        intent.putExtra("text_path", path);
                        setResult(RESULT_OK, intent);
                    }
                }
                // finish() runs in every case, after setResult whenever a path was saved.
                finish();
            }
        }
    };

    /**
     * Draws each line of the text in the picked colour and font on a transparent bitmap just
     * large enough to hold it.
     */
    final Bitmap drawText(String text) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTypeface(textFont);
        // The image text is drawn at twice the EditText's text size, in pixels.
        paint.setTextSize(textInput.getTextSize() * 2);
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        // top is negative (above the baseline) and bottom positive, so their difference is the
        // full line height; for example, top -40 and bottom 10 give 50.
        int lineHeight = metrics.bottom - metrics.top;
        // split drops trailing empty strings, so trailing newlines add no blank rows, while
        // "a\n\nb" keeps its empty middle line.
        String[] lines = text.split("\n");
        // createBitmap rejects a width of 0, so the width starts at 1 and only grows.
        int width = 1;
        for (String line : lines) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        // One lineHeight per line: 3 lines at 50 px give a bitmap 150 px high.
        Bitmap bitmap = Bitmap.createBitmap(width, lineHeight * lines.length, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = 0; i < lines.length; i++) {
            // Line i's baseline sits at i*lineHeight - top. With top -40 and lineHeight 50 the
            // baselines are 40, 90 and 140, so each line's tallest glyphs start at the top of its
            // row.
            canvas.drawText(lines[i], 0, i * lineHeight - metrics.top, paint);
        }
        return bitmap;
    }
}
