/*
 * AsyncTask that hands CropActivity's resultPath back to the caller without cropping anything.
 * onPreExecute shows the progress view. doInBackground wraps the path in a RESULT_OK intent.
 * onPostExecute hides the progress view and finishes the activity, and finishing is what delivers
 * that result.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

/**
 * Task behind changeCropType. It only sets a result carrying resultPath, then finishes the
 * activity.
 */
final class CropTypeResultTask extends AsyncTask {
    final CropActivity activity;

    @Override
    protected final Object doInBackground(Object[] params) {
        return returnResult();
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

    CropTypeResultTask(CropActivity cropActivity) {
        super();
        this.activity = cropActivity;
    }

    private Void returnResult() {
        try {
            Intent intent = new Intent();
            // The caller reads the path under "cropp_path", and SaveCropTask uses the same key, so
            // both ways of leaving the crop screen look the same to it.
            intent.putExtra("cropp_path", this.activity.resultPath);
            // Any error is dropped, and the activity still finishes in onPostExecute.
            this.activity.setResult(Activity.RESULT_OK, intent);
        } catch (Exception e) {
        }
        return null;
    }
}
