package com.pelvavex.photosuit.dm;

/**
 * The app's image loader under the short name the wallpaper screens import; a() is getInstance().
 */
public class d extends ImageLoader {

    private static final d INSTANCE = new d();

    protected d() {
    }

    public static d a() {
        return INSTANCE;
    }
}
