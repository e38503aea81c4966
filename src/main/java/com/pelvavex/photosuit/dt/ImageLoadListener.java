package com.pelvavex.photosuit.dt;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Callbacks of dm.ImageLoader's loads. They are implemented under two sets of names, so each
 * name is a method that does nothing until overridden; every outcome is reported under both.
 * onLoadProgress is called as the image's bytes come in, onLoadFinished after the failure, the
 * bitmap or the cancellation.
 */
public interface ImageLoadListener extends ImageLoadingListener, ImageLoadingProgressListener {

    default void onLoadingStarted() {
    }

    default void onLoadStarted() {
    }

    default void onLoadProgress() {
    }

    default void onLoadingFailed() {
    }

    default void onLoadingComplete(Bitmap bitmap) {
    }

    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onLoadingCancelled() {
    }

    default void onLoadFinished() {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted();
        onLoadStarted();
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
        onBitmapLoaded(loadedImage);
        onLoadFinished();
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled();
        onLoadFinished();
    }
}
