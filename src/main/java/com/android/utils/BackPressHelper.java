/*
 * Static state for a double back press to exit. registerPress records the current application and
 * the elapsed-realtime clock. isSecondPress checks both against the next press and clears the
 * record once it matches.
 */
package com.android.utils;

import android.content.Context;
import android.os.SystemClock;

/**
 * Exit on a double back press: a press counts as the second when it comes within two seconds of
 * the one registered before, in the same running application.
 */
public final class BackPressHelper {

    private static final long WINDOW_MS = 2000L;
    /** The application the last press was registered in (AppUtils keeps it); null before any. */
    private static Context pressedIn;
    /**
     * Elapsed realtime is unaffected by wall-clock changes. The since >= 0 test rejects a stored
     * time that lies ahead of now.
     */
    private static long lastPress;

    /** A second press is used up: a home screen opened again right after it needs two presses. */
    public static boolean isSecondPress() {
        long since = SystemClock.elapsedRealtime() - lastPress;
        // For example, a press at 1000 ms followed by one at 2500 ms gives since 1500, a second
        // press. One at 3000 ms gives 2000, which falls outside the window.
        boolean second = pressedIn != null && pressedIn == AppUtils.getAppContext() && since >= 0 && since < WINDOW_MS;
        if (second) {
            pressedIn = null;
        }
        return second;
    }

    public static void registerPress() {
        pressedIn = AppUtils.getAppContext();
        lastPress = SystemClock.elapsedRealtime();
    }
}
