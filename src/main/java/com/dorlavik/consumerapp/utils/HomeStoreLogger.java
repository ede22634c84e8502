/*
 * mEnabled is a plain static set only by init and never cleared, so once logging is on it stays on
 * for the process.
 */
package com.dorlavik.consumerapp.utils;

import android.util.Log;

/**
 * Debug logging for the app. Nothing is logged until init has run.
 */
public final class HomeStoreLogger {

    private static boolean mEnabled = false;

    private HomeStoreLogger() {}

    public static void init() {
        mEnabled = true;
    }

    public static void d(String tag, String message) {
        if (mEnabled) {
            Log.d(tag, message);
        }
    }
}
