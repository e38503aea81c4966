/*
 * AsyncTask that saves CropActivity's crop and returns it to the caller. onPreExecute shows the
 * progress view. The background step builds a time-stamped PNG name in the app's files directory,
 * stores it in outputFile and has the activity write the cropped image there. It then sets a
 * RESULT_OK intent carrying resultPath under "cropp_path". onPostExecute hides the progress view
 * and finishes the activity.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.android.utils.ErrorReporter;

import java.io.File;

/**
 * Task behind startCrop. It names the output file, crops into it, sets the result, and finishes
 * the activity on the main thread.
 */
final class SaveCropTask extends AsyncTask {
    final CropActivity activity;
    /**
     * Index of the image being cropped; saveCroppedFile puts it at the end of the file name.
     */
    final int imageNo;

    @Override
    protected final Object doInBackground(Object[] params) {
        return saveCroppedFile();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        this.activity.toggleProgressView(false);
        this.activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.toggleProgressView(true);
    }

    SaveCropTask(CropActivity cropActivity, int imageNo) {
        super();
        this.activity = cropActivity;
        this.imageNo = imageNo;
    }

    private Void saveCroppedFile() {
        try {
            StringBuilder fileName = new StringBuilder("cropped_");
            // Gives names like "cropped_<seconds>_2.png". The index keeps files from the same
            // second apart.
            fileName.append(System.currentTimeMillis() / 1000);
            fileName.append("_");
            fileName.append(this.imageNo);
            fileName.append(".png");
            // Must be set before saveCroppedImage(), which writes into outputFile.
            this.activity.outputFile = new File(this.activity.getFilesDir(), fileName.toString());
            StringBuilder logLine = new StringBuilder("f20a:::::::::::");
            logLine.append(this.activity.outputFile);
            Log.e(this.activity.shortLogTag, logLine.toString());
            this.activity.saveCroppedImage();
            Intent intent = new Intent();
            // resultPath is read after saveCroppedImage() has run, so it holds whatever value that
            // call leaves in it.
            intent.putExtra("cropp_path", this.activity.resultPath);
            // finish() in onPostExecute delivers it.
            this.activity.setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
            // On failure the activity still finishes, with whatever result was set before.
            ErrorReporter.report(this.activity, "cropped_", e);
        }
        // The returned value is not used; onPostExecute hides the progress view and finishes
        // whether or not the save worked.
        return null;
    }
}
