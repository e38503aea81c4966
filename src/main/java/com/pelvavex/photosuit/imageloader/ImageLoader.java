package com.pelvavex.photosuit.imageloader;

/**
 * The app's image loader (see images.ImageLoader) as the video and photo editors use it.
 */
public class ImageLoader extends com.pelvavex.photosuit.images.ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Empties the memory and the disk cache, so a file rewritten under the same name is decoded
     * afresh.
     */
    public void resetCache() {
        engine().clearMemoryCache();
        engine().clearDiskCache();
    }
}
