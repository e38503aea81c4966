/*
 * Two teardown helpers. The first frees the banner held by the application object and clears its
 * loaded flag. The second hands a screen's own banner teardown to LocalBaseActivity.
 */
package com.android.utils;

import android.app.Activity;

import com.pelvavex.photosuit.LocalBaseActivity;
import com.pelvavex.photosuit.MyApplication;

/**
 * Ad teardown on the home screen: when the app's last screen goes, and when the server stops the
 * banner reload.
 */
public final class AdHelper {

    /**
     * Destroys the app-wide banner; the next screen that wants one asks for a new one.
     */
    public static void destroyAds(Activity activity) {
        MyApplication application = (MyApplication) activity.getApplication();
        if (application.adView != null) {
            application.adView.destroy();
            // Clearing the field means a destroyed banner can never be handed out again through
            // MyApplication.adView.
            application.adView = null;
        }
        // Reset even when there was no banner, so the loaded flag never outlives the view.
        application.adLoaded = false;
    }

    /**
     * The server turned the banner reload (reload_ad_view) off: the banners this screen loaded in
     * that mode are torn down, and its next resume shows the shared banner instead.
     */
    public static void stopAdReload(LocalBaseActivity activity) {
        activity.destroyBannerAds();
    }
}
