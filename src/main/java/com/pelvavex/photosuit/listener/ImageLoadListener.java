package com.pelvavex.photosuit.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load. The screens implement them under four sets of names, so each
 * name is a method that does nothing until overridden; every outcome is reported under all the
 * names for it. onLoadFinished follows the failure, the bitmap or the cancellation.
 */
public interface ImageLoadListener extends ImageLoadingListener {

    default void onLoadingStarted() {
    }

    default void onLoadStarted() {
    }

    default void onLoadStart() {
    }

    default void onStart() {
    }

    default void onLoadingFailed() {
    }

    default void onLoadFailed() {
    }

    default void onFailed() {
    }

    default void onLoadingComplete(Bitmap bitmap) {
    }

    default void onImageLoaded(Bitmap bitmap) {
    }

    default void onLoadComplete(Bitmap bitmap) {
    }

    default void onLoaded(Bitmap bitmap) {
    }

    default void onLoadingCancelled() {
    }

    default void onLoadCancelled() {
    }

    default void onCancelled() {
    }

    default void onLoadFinished() {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted();
        onLoadStarted();
        onLoadStart();
        onStart();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed();
        onLoadFailed();
        onFailed();
        onLoadFinished();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(loadedImage);
        onImageLoaded(loadedImage);
        onLoadComplete(loadedImage);
        onLoaded(loadedImage);
        onLoadFinished();
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled();
        onLoadCancelled();
        onCancelled();
        onLoadFinished();
    }
}
