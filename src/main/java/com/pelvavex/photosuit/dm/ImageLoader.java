package com.pelvavex.photosuit.dm;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelvavex.photosuit.listener.ImageLoadListener;
import com.pelvavex.photosuit.images.ImageUris;

/**
 * The app's image loader (see images.ImageLoader) as the frame picker and the sticker screen use
 * it, with ImageLoadListener callbacks and a Volley-style ImageListener for the tab icons.
 */
public class ImageLoader extends com.pelvavex.photosuit.images.ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Decodes the image without a view. The listener also hears the download progress.
     */
    public void loadImage(String uri, ImageLoadListener listener) {
        engine().loadImage(ImageUris.normalize(uri), null, null, listener, listener);
    }

    /**
     * Shows the image in the view and reports each step, the download progress included, to the
     * listener.
     */
    public void displayImage(String uri, ImageView imageView, ImageLoadListener listener) {
        engine().displayImage(ImageUris.normalize(uri), imageView, null, listener, listener);
    }

    /**
     * Loads the image into the view again, as the retry after a failed displayImage.
     */
    public void showImage(String uri, ImageView imageView) {
        engine().displayImage(ImageUris.normalize(uri), imageView);
    }

    /**
     * Drops the view's pending load, so a late bitmap does not land in a reused view.
     */
    public void cancelDisplayTask(ImageView imageView) {
        engine().cancelDisplayTask(imageView);
    }

    /**
     * Decodes the image without a view. The bitmap arrives in onResponse (isImmediate is always
     * false), a failure in onErrorResponse with its cause.
     */
    public void loadImage(String uri, final ImageListener listener) {
        engine().loadImage(ImageUris.normalize(uri), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                listener.onErrorResponse(new VolleyError(failReason.getType().name(), failReason.getCause()));
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                listener.onResponse(new ImageContainer(loadedImage), false);
            }
        });
    }

    /**
     * Receives the outcome of loadImage(String, ImageListener).
     */
    public interface ImageListener {
        void onErrorResponse(VolleyError error);

        void onResponse(ImageContainer container, boolean isImmediate);
    }

    /**
     * Holds the bitmap of a finished loadImage(String, ImageListener).
     */
    public static final class ImageContainer {
        private final Bitmap bitmap;

        ImageContainer(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
