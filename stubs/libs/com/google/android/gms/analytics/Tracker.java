// Stand-in for the old Google Analytics (Universal Analytics) tracker of play-services-analytics, which no
// registry serves: it keeps the fields set on it and merges them into each hit, and sends nothing; the last
// hits stay readable on the device.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

    private static final String TAG = "GATracker";
    private static final int KEPT_HITS = 50;

    private final int configResId;
    private final Map<String, String> fields = new HashMap<>();
    private final ArrayDeque<Map<String, String>> hits = new ArrayDeque<>();

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void setScreenName(String screenName) {
        set(HitBuilders.KEY_SCREEN_NAME, screenName);
    }

    public synchronized void set(String key, String value) {
        if (key == null) return;
        if (value == null) fields.remove(key); else fields.put(key, value);
    }

    public synchronized String get(String key) {
        return fields.get(key);
    }

    /** Builds the hit (tracker fields, then the hit's own parameters) and keeps it; nothing leaves the device. */
    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        if (params != null) hit.putAll(params);
        hits.addLast(hit);
        while (hits.size() > KEPT_HITS) hits.removeFirst();
        if (Log.isLoggable(TAG, Log.DEBUG)) Log.d(TAG, "hit (not sent): " + hit);
    }

    public synchronized List<Map<String, String>> getRecordedHits() {
        return new ArrayList<>(hits);
    }
}
