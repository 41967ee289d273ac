package com.pelrero.domain;

import com.crashlytics.android.Crashlytics;

/**
 * Wrapper class for logging messages to Fabric
 * Appends the current stack trace to the logged message
 */
public class FabricLog {

    /**
     * The output is the message, then ": ", then the caller's stack trace on one line.
     */
    public static void error(String msg) {
        Crashlytics.log(msg + ": " + ApplicationThread.stackTrace());
    }

}
