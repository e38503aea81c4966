package com.video;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;

import com.pelvavex.photosuit.LocalBaseActivity;

import java.util.ArrayList;

/**
 * Turns the "crop_array" images into the slides of SlideApplication.bitmaps, each fitted whole
 * into the encoder's square frame on black, then hands over to EncodingActivity with the same
 * list and finishes.
 */
public class Effectactivity extends LocalBaseActivity {
    /**
     * The frame size EncodingActivity gives the encoder.
     */
    static final int VIDEO_SIZE = 500;

    ArrayList<String> cropArray;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, 0);
        cropArray = getIntent().getStringArrayListExtra("crop_array");
        new DecodeSlidesTask().execute();
    }

    @Override
    public void finish() {
        overridePendingTransition(0, 0);
        super.finish();
    }

    /**
     * Decodes the image at path into a VIDEO_SIZE square: scaled to fit, centred, black around it.
     * Returns null when the file is not a readable image.
     */
    static Bitmap decodeSlide(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0)
            return null;
        // Decode no larger than needed: halve while both sides stay at least VIDEO_SIZE.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (bounds.outWidth / (options.inSampleSize * 2) >= VIDEO_SIZE
                && bounds.outHeight / (options.inSampleSize * 2) >= VIDEO_SIZE)
            options.inSampleSize *= 2;
        Bitmap source = BitmapFactory.decodeFile(path, options);
        if (source == null)
            return null;

        Bitmap slide = Bitmap.createBitmap(VIDEO_SIZE, VIDEO_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(slide);
        canvas.drawColor(Color.BLACK);
        float scale = Math.min((float) VIDEO_SIZE / source.getWidth(), (float) VIDEO_SIZE / source.getHeight());
        int width = Math.round(source.getWidth() * scale);
        int height = Math.round(source.getHeight() * scale);
        int left = (VIDEO_SIZE - width) / 2;
        int top = (VIDEO_SIZE - height) / 2;
        canvas.drawBitmap(source, null, new Rect(left, top, left + width, top + height), new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        return slide;
    }

    /**
     * Fills SlideApplication.bitmaps in list order, leaving out files that do not decode, then
     * starts EncodingActivity.
     */
    final class DecodeSlidesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(Effectactivity.this);
            progressDialog.setMessage("Processing...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            SlideApplication.bitmaps.clear();
            for (String path : cropArray) {
                Bitmap slide = decodeSlide(path);
                if (slide != null)
                    SlideApplication.bitmaps.add(slide);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog.isShowing())
                progressDialog.dismiss();
            Intent encoding = new Intent(Effectactivity.this, EncodingActivity.class);
            encoding.putStringArrayListExtra("crop_array", cropArray);
            startActivity(encoding);
            finish();
        }
    }
}
