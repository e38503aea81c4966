package com.pelvavex.photosuit.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

/**
 * Callbacks of one image load. The screens implement them under several sets of names, so each
 * name is a method that does nothing until overridden; every outcome is reported under all the
 * names for it. onLoadProgress is called as the image's bytes come in when the load is one of
 * ImageLoader's ...WithProgress ones; onLoadFinished and onFinished follow the failure, the bitmap
 * or the cancellation.
 */
public interface ImageLoadListener extends ImageLoadingListener, ImageLoadingProgressListener {

    default void onLoadingStarted() {
    }

    default void onLoadStarted() {
    }

    default void onLoadStart() {
    }

    default void onStart() {
    }

    default void onStarted() {
    }

    default void onLoadProgress() {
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

    default void onBitmapLoaded(Bitmap bitmap) {
    }

    default void onBitmapReady(Bitmap bitmap) {
    }

    default void onLoadingCancelled() {
    }

    default void onLoadCancelled() {
    }

    default void onCancelled() {
    }

    default void onLoadFinished() {
    }

    default void onFinished() {
    }

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadingStarted();
        onLoadStarted();
        onLoadStart();
        onStart();
        onStarted();
    }

    @Override
    default void onProgressUpdate(String imageUri, View view, int current, int total) {
        onLoadProgress();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadingFailed();
        onLoadFailed();
        onFailed();
        onLoadFinished();
        onFinished();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadingComplete(loadedImage);
        onImageLoaded(loadedImage);
        onLoadComplete(loadedImage);
        onLoaded(loadedImage);
        onBitmapLoaded(loadedImage);
        onBitmapReady(loadedImage);
        onLoadFinished();
        onFinished();
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadingCancelled();
        onLoadCancelled();
        onCancelled();
        onLoadFinished();
        onFinished();
    }
}
