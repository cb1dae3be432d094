// Stand-in for Fabric (not served here): starts no kit; nothing is sent anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Returns a new object on every call, whereas the real with returns one shared instance.
     */
    public static Fabric with(Context context, Kit... kits) {
        return new Fabric();
    }
}
