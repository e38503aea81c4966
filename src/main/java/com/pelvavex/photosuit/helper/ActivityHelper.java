package com.pelvavex.photosuit.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.utils.AppUtils;

/**
 * Hooks the screens call at set points: on start (the theme colour on the status bar), on user
 * actions and ad events (written to the log, the app has no analytics service), before a share,
 * and when the app-wide banner changes state (a local broadcast).
 */
public final class ActivityHelper {

    private static final String TAG = "ActivityHelper";
    /** Sent, with the package name in front, when the app-wide banner loads, fails or opens. */
    private static final String ACTION_AD_STATUS = ".AD_STATUS";

    /**
     * Colours the status bar with the app's theme colour (APP_COLOR_THEME), from Lollipop on.
     */
    public static void applyTheme(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(Color.parseColor(AppUtils.getStringPref(activity, "APP_COLOR_THEME", "#50B6FF")));
        }
    }

    /** A user action on a screen's menu or dialog. */
    public static void trackAction(Activity activity) {
        Log.i(TAG, "action: " + activity.getClass().getSimpleName());
    }

    /** A user action in the photo editor. */
    public static void trackUserAction(Activity activity) {
        Log.i(TAG, "user action: " + activity.getClass().getSimpleName());
    }

    /** An ad loaded, failed, opened or was clicked. */
    public static void trackAdEvent(Activity activity) {
        Log.i(TAG, "ad event: " + activity.getClass().getSimpleName());
    }

    /** A share is about to start. */
    public static void prepareShare(Activity activity) {
        Log.i(TAG, "share: " + activity.getClass().getSimpleName());
    }

    /**
     * Tells the app's receivers that the app-wide banner changed state; they read the new state
     * from MyApplication.
     */
    public static void notifyAdStatus(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(context.getPackageName() + ACTION_AD_STATUS));
    }
}
