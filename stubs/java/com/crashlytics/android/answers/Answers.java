// Stand-in (stubs/): the crash-reporting SDK is not served here; see README.
package com.crashlytics.android.answers;

/**
 * Stand-in for the Answers analytics kit (not served here): a kit handed to Fabric.with that
 * reports nothing.
 */
public class Answers {
}
