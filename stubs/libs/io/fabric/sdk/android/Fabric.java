// Stand-in for Fabric (io.fabric.sdk.android, not served): remembers that it was started; sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private static volatile Fabric instance;

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }

    public static boolean isInitialized() {
        return instance != null;
    }
}
