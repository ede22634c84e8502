/*
 * After setup, the main looper is idled for two seconds of Robolectric time so posted and delayed
 * work can run. The test then polls for up to ten seconds of real time for the screen the splash
 * starts, idling and sleeping 20 ms between checks. It asserts nothing; the printed lines are its
 * only result.
 */
package com.dorlavik.consumerapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlavik.consumerapp.views.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Runs the app as its host here does: Robolectric starts the manifest's launcher activity (with
 * HomeStoreApplication) against the backend named by -Dhomestore.base_url and prints the screen it
 * reaches. Not part of the test suite; run it with mvn test -Dtest=AppHost (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("App started: " + splash.getClass().getSimpleName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = null;
        // Real time is used because idle() runs only what is already queued, and work from other
        // threads may post later.
        for (long deadline = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < deadline; ) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(20);
        }
        System.out.println("Screen reached: " + (next == null ? "none (still on the splash screen)"
                : next.getComponent().getShortClassName()));
    }
}
