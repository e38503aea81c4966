/*
 * Two logging entry points for caught exceptions: one uses the caller's tag and puts the context's
 * class name first, the other uses a fixed tag.
 */
package com.android.utils;

import android.content.Context;
import android.util.Log;

/**
 * Reports exceptions that the screens catch and carry on from: each is written to the log with
 * its stack trace, under the caller's tag.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    public static void report(Context context, String tag, Exception e) {
        // A null context only drops the class-name prefix.
        Log.e(tag, (context == null ? "" : context.getClass().getSimpleName() + ": ") + e, e);
    }

    public static void report(Exception e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
