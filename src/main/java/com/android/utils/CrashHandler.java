/*
 * A screen installs it by constructing it. It logs the throwable with the thread name and that
 * screen's class name, then passes it to the handler it replaced. The constructor decides which
 * handler that is.
 */
package com.android.utils;

import android.app.Activity;
import android.util.Log;

/**
 * The process's handler of uncaught exceptions: logs the crash and hands it on to the handler that
 * was installed before, so the process still ends as it would have. It keeps no reference to the
 * activity that installs it.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";

    private final String activityName;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Activity activity) {
        this.activityName = activity.getClass().getSimpleName();
        // Read when the handler is constructed, so any handler it should pass on to must be
        // installed before it.
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A handler set on an earlier launch is skipped, so the chain does not grow.
        if (current instanceof CrashHandler) {
            current = ((CrashHandler) current).previous;
        }
        this.previous = current;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Uncaught exception in " + thread.getName() + " (" + activityName + ")", throwable);
        // With no earlier handler, the exception is only logged.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
