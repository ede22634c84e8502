// Stand-in (stubs/): the crash-reporting SDK is not served here; see README.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting SDK, which is not served here. It only keeps the kits it
 * is started with; nothing is reported anywhere.
 */
public class Fabric {

    private static Fabric sInstance;
    private final Object[] mKits;

    private Fabric(Object[] kits) {
        mKits = kits;
    }

    public static Fabric with(Context context, Object... kits) {
        sInstance = new Fabric(kits);
        return sInstance;
    }
}
