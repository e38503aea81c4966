/*
 * Process-wide static state for the encoder: the slide bitmaps, the frame rate, the bitrate and
 * the seconds each slide lasts.
 */
package com.video;

import android.app.Application;
import android.graphics.Bitmap;

import java.util.ArrayList;

public class SlideApplication extends Application {
    public static ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public static int secondsPerSlide = 2;
    public static int bitrate = 2048000;
    public static int frameRate = 30;
    public static int currentIndex = 0;
    public static int counter = 0;
    public static String tempPath = "";
}
