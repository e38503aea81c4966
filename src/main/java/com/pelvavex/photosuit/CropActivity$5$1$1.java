package com.pelvavex.photosuit;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.callback.LoadCallback;
import com.pelvavex.photosuit.dialog.AlertDialogManager;

/**
 * Receives the outcome of loading the scanned image. Either way the progress view is hidden.
 */
final class CropActivity$5$1$1 implements LoadCallback {
    final CropActivity$5$1 runnable;

    @Override
    public final void onLoadFailed() {
        runnable.scanListener.activity.toggleProgressView(false);
        AlertDialogManager.showToast(runnable.scanListener.activity, runnable.scanListener.activity.getString(R.string.Fail_to_load_image));
    }

    @Override
    public final void onLoadSucceeded() {
        runnable.scanListener.activity.toggleProgressView(false);
        // With "crop_auto" set, a loaded image is cropped at once in the current mode, without
        // user input.
        if (AppUtils.getString(runnable.scanListener.activity, "crop_auto", "0").equals("1")) {
            CropActivity.startCrop(runnable.scanListener.activity, runnable.scanListener.activity.imageNumber);
        }
    }

    CropActivity$5$1$1(CropActivity$5$1 cropActivity$5$1) {
        this.runnable = cropActivity$5$1;
    }
}
