// Stand-in (stubs/): the crash-reporting SDK is not served here; see README.
package com.crashlytics.android;

/**
 * Stand-in for the Crashlytics kit (crash reporting service, not served here): a kit handed to
 * Fabric.with that reports nothing.
 */
public class Crashlytics {
}
