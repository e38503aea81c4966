package com.pelvavex.photosuit.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Callbacks of one image load, each a method that does nothing until overridden. onLoadProgress
 * is called as the image's bytes come in when the load is one of ImageLoader's ...WithProgress
 * ones; onLoadFinished follows the failure, the bitmap or the cancellation.
 */
public interface ImageLoadListener extends ImageLoadingListener, ImageLoadingProgressListener {

    default void onLoadingStarted() {
    }

    default void onLoadProgress() {
    }

    default void onLoadingFailed() {
    }

    default void onLoadingComplete(Bitmap bitmap) {
    }

    default void onLoadingCancelled() {
    }

    default void onLoadFinished() {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted();
    }

    @Override
    default void onProgressUpdate(String imageUri, View view, int current, int total) {
        onLoadProgress();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed();
        onLoadFinished();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(loadedImage);
        onLoadFinished();
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled();
        onLoadFinished();
    }
}
