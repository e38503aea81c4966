package com.pelvavex.photosuit.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load, implemented under two sets of names, so each name is a method
 * that does nothing until overridden; every outcome is reported under both. onFinished follows
 * the failure, the bitmap or the cancellation.
 */
public interface ImageLoadListener extends ImageLoadingListener {

    default void onLoadStarted() {
    }

    default void onStarted() {
    }

    default void onLoadFailed() {
    }

    default void onLoadComplete(Bitmap bitmap) {
    }

    default void onBitmapReady(Bitmap bitmap) {
    }

    default void onLoadCancelled() {
    }

    default void onCancelled() {
    }

    default void onFinished() {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadStarted();
        onStarted();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadFailed();
        onFinished();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadComplete(loadedImage);
        onBitmapReady(loadedImage);
        onFinished();
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadCancelled();
        onCancelled();
        onFinished();
    }
}
