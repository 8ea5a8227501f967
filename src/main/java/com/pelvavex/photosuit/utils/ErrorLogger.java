/*
 * Wraps android.util.Log: debug lines go under the caller's tag, and exceptions under the fixed
 * tag ErrorLogger.
 */
package com.pelvavex.photosuit.utils;

import android.util.Log;

/**
 * Writes the app's debug lines and caught exceptions to Android's log.
 */
public class ErrorLogger {

    private static final String TAG = "ErrorLogger";

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void error(Exception ex) {
        // String.valueOf turns a null message into the text "null"; ex itself must be non-null.
        Log.e(TAG, String.valueOf(ex.getMessage()), ex);
    }
}
