/*
 * Holds one queued wallpaper together with its after-download actions; both flags may be set at
 * once.
 */
package com.android.objects;

/**
 * One wallpaper download request: the photo, and what to do once it is on disk.
 */
public class MyQueue {
    public ImageData photo;
    /** Set the photo as wallpaper after the download. */
    public boolean setAsWallpaper;
    /** Share the photo after the download. */
    public boolean isShare;
}
