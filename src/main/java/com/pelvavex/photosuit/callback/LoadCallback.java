/*
 * Callback with two outcomes, failure and success, implemented by ScannedImageLoadCallback for
 * CropActivity.
 */
package com.pelvavex.photosuit.callback;

/**
 * The outcome of loading an image into the crop view.
 */
public interface LoadCallback {
    void onLoadFailed();

    void onLoadSucceeded();
}
