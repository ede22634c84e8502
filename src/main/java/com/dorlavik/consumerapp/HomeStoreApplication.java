/*
 * Initialises HomeStoreLogger and then starts Fabric with Crashlytics and Answers in
 * Application.onCreate, which runs when the process starts and before any activity is created.
 */
package com.dorlavik.consumerapp;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.dorlavik.consumerapp.utils.HomeStoreLogger;

import io.fabric.sdk.android.Fabric;

public class HomeStoreApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        HomeStoreLogger.init();

        // Fabric Initialization
        Fabric.with(this, new Crashlytics(), new Answers());
    }
}
