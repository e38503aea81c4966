/*
 * Load callback that ScannedImageLoader installs on the crop view; it reaches CropActivity through
 * the loader's scan listener. A failed load hides the progress view and shows a failure toast. A
 * successful load hides the progress view and, when auto-crop is on, starts cropping the image
 * given by imageNumber.
 */
package com.pelvavex.photosuit;

import com.ImperialMinds.Photo.to.Video.Maker.with.Songs.Movie.Maker.Photo.to.Video.Editor.R;
import com.android.utils.AppUtils;
import com.pelvavex.photosuit.callback.LoadCallback;
import com.pelvavex.photosuit.dialog.AlertDialogManager;

/**
 * Receives the outcome of loading the scanned image. Either way the progress view is hidden.
 */
final class ScannedImageLoadCallback implements LoadCallback {
    final ScannedImageLoader loader;

    @Override
    public final void onLoadFailed() {
        loader.scanListener.activity.toggleProgressView(false);
        AlertDialogManager.showToast(loader.scanListener.activity, loader.scanListener.activity.getString(R.string.Fail_to_load_image));
    }

    @Override
    public final void onLoadSucceeded() {
        loader.scanListener.activity.toggleProgressView(false);
        // With "crop_auto" set, a loaded image is cropped at once in the current mode, without
        // user input.
        if (AppUtils.getStringPref(loader.scanListener.activity, "crop_auto", "0").equals("1")) {
            CropActivity.startCrop(loader.scanListener.activity, loader.scanListener.activity.imageNumber);
        }
    }

    ScannedImageLoadCallback(ScannedImageLoader loader) {
        this.loader = loader;
    }
}
