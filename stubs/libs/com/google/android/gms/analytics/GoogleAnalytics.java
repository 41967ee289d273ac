// Stand-in for the old Google Analytics (Universal Analytics) entry point of play-services-analytics, which
// no registry serves: one instance per process that hands out trackers. Nothing is sent anywhere.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    /** A tracker configured by the given XML resource (its content is not read: there is no property to send to). */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
