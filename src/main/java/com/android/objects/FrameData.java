package com.android.objects;

/**
 * One saved work (a photo or a video) in the app's folder. Passed between My Works and the viewer
 * as Gson JSON.
 */
public class FrameData {
    /** Absolute path of the file. */
    public String sdcardPath;
}
