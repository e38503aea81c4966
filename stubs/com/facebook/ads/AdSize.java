// Stand-in for Facebook Audience Network (audience-network-sdk 5.x) com.facebook.ads.AdSize, which
// no registry here serves.
package com.facebook.ads;

/**
 * Banner sizes in dp; a width of -1 spans the parent.
 */
public final class AdSize {

    public static final AdSize BANNER_320_50 = new AdSize(320, 50);
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
