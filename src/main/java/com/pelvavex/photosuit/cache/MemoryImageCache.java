/*
 * Static helpers for a Universal Image Loader memory cache, keyed by the Uri after
 * ImageUris.normalize. One drops every entry held for the image, and the other returns the bitmaps
 * cached for it.
 */
package com.pelvavex.photosuit.cache;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.pelvavex.photosuit.images.ImageUris;

import java.util.List;

/**
 * Works on the image loader's memory cache (ImageLoader.getMemoryCache()), where an image is kept
 * at the size it was last shown at (MyApplication denies several sizes in memory).
 */
public final class MemoryImageCache {

    /**
     * Private constructor: only the static methods are used.
     */
    private MemoryImageCache() {
    }

    /**
     * Drops the image, so the next load decodes the file again.
     */
    public static void removeFromCache(String uri, MemoryCache memoryCache) {
        MemoryCacheUtils.removeFromCache(ImageUris.normalize(uri), memoryCache);
    }

    /**
     * The bitmaps of the image that the memory cache holds; empty when none.
     */
    public static List<Bitmap> findCachedBitmaps(String uri, MemoryCache memoryCache) {
        // Entries are matched by the normalized image Uri, whatever size they were stored at.
        return MemoryCacheUtils.findCachedBitmapsForImageUri(ImageUris.normalize(uri), memoryCache);
    }
}
