package com.pelvavex.photosuit.images;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.pelvavex.photosuit.listener.ImageLoadListener;

/**
 * The app's image loader. It hands the work to Universal Image Loader's single instance, which
 * MyApplication configures at start, so the configuration, the caches and the loading threads are
 * the same for every caller. Besides the plain loads it offers the loads that pass an
 * ImageLoadListener the download progress as well, a load that reports a video file as a failure,
 * and a Volley-style ImageListener for the sticker tab icons.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Universal Image Loader's instance. It throws on use until MyApplication has handed it the
     * configuration.
     */
    private static com.nostra13.universalimageloader.core.ImageLoader engine() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /**
     * Loads in the background and shows the image in the view once decoded. A view reused for
     * another address drops the earlier request.
     */
    public void displayImage(String uri, ImageView imageView) {
        engine().displayImage(ImageUris.normalize(uri), imageView);
    }

    /**
     * As displayImage(String, ImageView), and reports start, failure, the bitmap or cancellation
     * to the listener.
     */
    public void displayImage(String uri, ImageView imageView, ImageLoadingListener listener) {
        engine().displayImage(ImageUris.normalize(uri), imageView, listener);
    }

    /**
     * As displayImage(String, ImageView, ImageLoadingListener), and the listener also hears the
     * download progress.
     */
    public void displayImageWithProgress(String uri, ImageView imageView, ImageLoadListener listener) {
        engine().displayImage(ImageUris.normalize(uri), imageView, null, listener, listener);
    }

    /**
     * Decodes the image without a view and hands the bitmap to the listener.
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        engine().loadImage(ImageUris.normalize(uri), listener);
    }

    /**
     * As loadImage(String, ImageLoadingListener), and the listener also hears the download
     * progress.
     */
    public void loadImageWithProgress(String uri, ImageLoadListener listener) {
        engine().loadImage(ImageUris.normalize(uri), null, null, listener, listener);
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
     * Drops the view's pending load, so a late bitmap does not land in a reused or cleared view.
     */
    public void cancelDisplayTask(ImageView imageView) {
        engine().cancelDisplayTask(imageView);
    }

    public void clearMemoryCache() {
        engine().clearMemoryCache();
    }

    /**
     * Lets paused loading go on.
     */
    public void resume() {
        engine().resume();
    }

    public void clearDiskCache() {
        engine().clearDiskCache();
    }

    /**
     * Empties the memory and the disk cache, so a file rewritten under the same name is decoded
     * afresh.
     */
    public void resetCache() {
        engine().clearMemoryCache();
        engine().clearDiskCache();
    }

    /**
     * The cache that cache.MemoryImageCache works on.
     */
    public MemoryCache getMemoryCache() {
        return engine().getMemoryCache();
    }

    /**
     * The cache that cache.DiskImageCache works on.
     */
    public DiskCache getDiskCache() {
        return engine().getDiskCache();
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
