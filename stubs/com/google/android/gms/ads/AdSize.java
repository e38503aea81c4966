// Stand-in for Google Mobile Ads (play-services-ads 17.x) com.google.android.gms.ads.AdSize,
// which no registry here serves.
package com.google.android.gms.ads;

/**
 * Banner sizes in dp. SMART_BANNER spans the screen width (-1) with an automatic height (-2).
 */
public final class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
