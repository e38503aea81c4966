/*
 * Static helpers that pass an image Uri through ImageUris.normalize before finding it in, or
 * removing it from, a Universal Image Loader disk cache, so both operations use the same
 * normalized key.
 */
package com.pelvavex.photosuit.cache;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.pelvavex.photosuit.images.ImageUris;

import java.io.File;

/**
 * Works on the image loader's disk cache (ImageLoader.getDiskCache()).
 */
public final class DiskImageCache {

    /**
     * Private constructor: the class holds only static methods and is never instantiated.
     */
    private DiskImageCache() {
    }

    /**
     * Deletes the cached copy of the image, so the next load reads the source again. Returns
     * whether a copy was deleted.
     */
    public static boolean removeFromCache(String uri, DiskCache diskCache) {
        return DiskCacheUtils.removeFromCache(ImageUris.normalize(uri), diskCache);
    }

    /**
     * The cached copy of the image, or null while the loader has not stored one.
     */
    public static File findInCache(String uri, DiskCache diskCache) {
        return DiskCacheUtils.findInCache(ImageUris.normalize(uri), diskCache);
    }
}
