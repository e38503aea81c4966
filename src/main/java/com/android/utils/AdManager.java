/*
 * Static facade over the application's single AdView. A screen attaches it through createAdView,
 * drives resume and pause from its own lifecycle, and detaches it when it leaves, so one view is
 * never in two layouts at once. The two allow checks read AppUtils prefs on every call, so they
 * always reflect the latest stored flags.
 */
package com.android.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.pelvavex.photosuit.MyApplication;

/**
 * The app-wide banner (MyApplication.adView) as the screens share it: each screen puts it in its
 * own banner slot, and resumes, pauses and releases it with its own lifecycle.
 */
public final class AdManager {

    /**
     * The shared banner, taken off the screen that showed it last (MyApplication.getAdView asks
     * for one the first time).
     */
    public static View createAdView(Activity activity) {
        return ((MyApplication) activity.getApplication()).getAdView(activity);
    }

    /**
     * Ads are on for this install: the days after the first launch have passed (AppUtils).
     */
    public static boolean isAdEnabled(Activity activity) {
        return AppUtils.isAdEnabled(activity);
    }

    /**
     * Ads may be shown now: not removed by a purchase and not turned off by the server. The server
     * flag can change while a screen is open, which is why LocalBaseActivity asks again.
     */
    public static boolean isAdAllowed(Activity activity) {
        return !AppUtils.isAdRemoved(activity) && !AppUtils.isAdViewDisabled(activity);
    }

    /**
     * Takes the shared banner off the screen while ads are not allowed.
     */
    public static void hideAdView(Activity activity) {
        detach(activity);
    }

    /**
     * Lets the screen go without the shared banner: it is taken out of the screen's layout and
     * paused until a screen shows it again.
     */
    public static void releaseAds(Activity activity) {
        // Detaching comes first, so the paused banner is not left inside a layout that is going
        // away.
        AdView adView = detach(activity);
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * Resumes the shared banner for a screen's onResume; does nothing before the first banner
     * exists.
     */
    public static void resumeAds(Activity activity) {
        AdView adView = ((MyApplication) activity.getApplication()).adView;
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Counterpart of resumeAds for a screen's onPause; also a no-op when no banner exists.
     */
    public static void pauseAds(Activity activity) {
        AdView adView = ((MyApplication) activity.getApplication()).adView;
        if (adView != null) {
            adView.pause();
        }
    }

    /**
     * A view that has a parent can't be added to another layout, so it is removed from whichever
     * one holds it. The banner is returned whether or not it had a parent, and may be null.
     */
    private static AdView detach(Activity activity) {
        AdView adView = ((MyApplication) activity.getApplication()).adView;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        return adView;
    }
}
