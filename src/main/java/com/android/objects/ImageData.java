package com.android.objects;

/**
 * One wallpaper of the wallpaper server, read from and written as Gson JSON.
 */
public class ImageData {
    /** The server's id of the photo; it names the photo in URLs and in the downloaded file. */
    public String id;
    /** The photo's file name on the server, without extension. */
    public String file;
}
