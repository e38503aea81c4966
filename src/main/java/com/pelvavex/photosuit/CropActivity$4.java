package com.pelvavex.photosuit;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Task behind changeCropType. It only sets a result carrying resultPath, then finishes the
 * activity.
 */
final class CropActivity$4 extends AsyncTask {
    final CropActivity activity;

    @Override
    protected final Object doInBackground(Object[] objArr) {
        return returnResult();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        super.onPostExecute((Void) obj);
        this.activity.toggleProgressView(false);
        this.activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        this.activity.toggleProgressView(true);
    }

    CropActivity$4(CropActivity cropActivity) {
        super();
        this.activity = cropActivity;
    }

    private Void returnResult() {
        try {
            Intent intent = new Intent();
            intent.putExtra("cropp_path", this.activity.resultPath);
            // -1 is RESULT_OK. Any error is dropped, and the activity still finishes in
            // onPostExecute.
            this.activity.setResult(-1, intent);
        } catch (Exception e) {
        }
        return null;
    }
}
