package com.android.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * AppUtils under the letter names that StickerActivity calls; each delegates to the AppUtils
 * member it stands for.
 */
public final class i {

    /** AppUtils.getThemedContext: the context to build a dialog with. */
    public static Context b(Context context) {
        return AppUtils.getThemedContext(context);
    }

    /** AppUtils.getTypeface: the app's text font. */
    public static Typeface f(Context context) {
        return AppUtils.getTypeface(context);
    }

    /** AppUtils.isNetworkAvailable: the device has a connected network. */
    public static boolean h(Context context) {
        return AppUtils.isNetworkAvailable(context);
    }
}
