package com.dorlavik.consumerapp.utils;

import android.util.Log;

/**
 * Debug logging for the app. Nothing is logged until init has run.
 */
public final class HomeStoreLogger {

    private static boolean sEnabled = false;

    private HomeStoreLogger() {}

    public static void init() {
        sEnabled = true;
    }

    public static void d(String tag, String message) {
        if (sEnabled) {
            Log.d(tag, message);
        }
    }
}
