package com.pelvavex.photosuit.loader;

import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pelvavex.photosuit.images.ImageUris;

/**
 * The app's image loader (see images.ImageLoader) as the galleries and the sticker editor use
 * it.
 */
public class ImageLoader extends com.pelvavex.photosuit.images.ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the image in the view and reports each step to the listener; a file that does not
     * decode as an image, such as a video, is reported as a failure.
     */
    public void loadImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri));
        if (type != null && type.startsWith("video/")) {
            // UIL would show a still of the video, while the callers play a video whose load fails
            listener.onLoadingStarted(uri, imageView);
            listener.onLoadingFailed(uri, imageView, new FailReason(FailReason.FailType.DECODING_ERROR, null));
            return;
        }
        engine().displayImage(ImageUris.normalize(uri), imageView, listener);
    }

    /**
     * Drops the view's pending load, so a late bitmap does not land in a cleared view.
     */
    public void cancelDisplay(ImageView imageView) {
        engine().cancelDisplayTask(imageView);
    }

    /**
     * The same as cancelDisplay.
     */
    public void cancelLoad(ImageView imageView) {
        engine().cancelDisplayTask(imageView);
    }
}
