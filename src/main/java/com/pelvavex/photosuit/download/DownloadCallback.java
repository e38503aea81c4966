/*
 * Callback with one method that pairs a download's outcome with the MyQueue request it belongs to,
 * so one listener can tell which request ended.
 */
package com.pelvavex.photosuit.download;

import com.android.objects.MyQueue;

/**
 * Told by DownloadImageTask when a wallpaper download ends: whether the file is on disk, and the
 * request it was for.
 */
public interface DownloadCallback {
    void onDownloadResult(boolean success, MyQueue queue);
}
