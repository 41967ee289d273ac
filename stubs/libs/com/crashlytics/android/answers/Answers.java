// Stand-in for Fabric Answers (com.crashlytics.sdk.android, not served): writes events to the log only; sends nothing.
package com.crashlytics.android.answers;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {

    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logCustom(CustomEvent event) {
        Log.d("Answers", String.valueOf(event));
    }
}
