package com.pelvavex.photosuit.loadlistener;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Callbacks of one image load, under the names EncodingActivity implements.
 */
public interface ImageLoadListener extends ImageLoadingListener {

    void onLoadStarted();

    void onLoadFailed();

    void onLoadComplete(Bitmap bitmap);

    void onLoadCancelled();

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadStarted();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadFailed();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onLoadComplete(loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadCancelled();
    }
}
