// Stand-in (stubs/): the crash-reporting SDK is not served here; see README.
package io.fabric.sdk.android;

import android.content.Context;

/**
 * Stand-in for the Fabric crash-reporting SDK, which is not served here. Starting it with its kits
 * does nothing; nothing is reported anywhere.
 */
public class Fabric {

    private Fabric() {}

    /**
     * The context and kits are ignored and each call returns a new instance, whereas the real
     * Fabric.with sets up one shared instance and starts the kits.
     */
    public static Fabric with(Context context, Object... kits) {
        return new Fabric();
    }
}
