package com.pelvavex.photosuit.images;

import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The app's image loader. The screens reach it under several package names (images, dm,
 * imageloader, loader); each of those classes extends this one, and all of them hand the work to
 * Universal Image Loader's single instance, which MyApplication configures at start. So the
 * configuration, the caches and the loading threads are the same for every caller. The members
 * that more than one of those names offer are declared here.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Universal Image Loader's instance. It throws on use until MyApplication has handed it the
     * configuration.
     */
    protected static com.nostra13.universalimageloader.core.ImageLoader engine() {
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
     * The same as displayImage(String, ImageView), under the name some screens use to load or
     * retry a view's image.
     */
    public void loadImage(String uri, ImageView imageView) {
        engine().displayImage(ImageUris.normalize(uri), imageView);
    }

    /**
     * Decodes the image without a view and hands the bitmap to the listener.
     */
    public void loadImage(String uri, ImageLoadingListener listener) {
        engine().loadImage(ImageUris.normalize(uri), listener);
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
     * The cache that cache.BitmapLoader works on.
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
}
