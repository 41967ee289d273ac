/*
 * Sets up the Android application: on creation it reads a random app id from private preferences,
 * or creates and stores one, and records whether this start was the first. It then injects itself
 * through the Dagger component that initializeInjector builds from an ApplicationModule wrapping
 * this instance, and obtains the Google Analytics instance. getDefaultTracker depends on that
 * instance, so it must be called only after onCreate. The first-start flag lives only in memory;
 * the stored id is what carries over between runs.
 */
package com.fennerel.selfservice.application;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.fennerel.selfservice.R;
import com.fennerel.selfservice.di.component.DaggerApplicationComponent;
import com.fennerel.selfservice.di.module.ApplicationModule;
import com.pelrero.application.BaseApplication;
import com.pelrero.data.tools.Loggers;

import java.util.UUID;

public class FennerelApplication extends BaseApplication {

    public static final String SUB_CONFIG = "sub-configurations";
    private static final String UNIQUE_APPID = "UniqueAppId";
    private static GoogleAnalytics googleAnalytics;

    private static Tracker tracker;
    private String appId;
    private boolean firstTimeStart;

    @Override
    public void onCreate() {
        super.onCreate();


        // MODE_PRIVATE keeps the file readable only by this app; SUB_CONFIG is public, so other
        // code can open the same file.
        SharedPreferences settings = getSharedPreferences(SUB_CONFIG, MODE_PRIVATE);

        // Generate and persist a unique app id on first start
        if (!settings.contains(UNIQUE_APPID)) {
            appId = UUID.randomUUID().toString();
            // apply writes asynchronously; appId is already set in memory, so later reads in this
            // process do not wait for the disk.
            settings.edit().putString(UNIQUE_APPID, appId).apply();
            firstTimeStart = true;
        } else {
            appId = settings.getString(UNIQUE_APPID, null);
            firstTimeStart = false;
        }

        // Relies on applicationComponent having been assigned, as initializeInjector does; the
        // appId and flag above are already set when injection runs.
        applicationComponent.inject(this);

        googleAnalytics = GoogleAnalytics.getInstance(this);
    }

    @Override
    protected void initializeInjector() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(getApplicationModule())
                .build();
    }

    /**
     * initializeInjector passes whatever this returns to the component builder, so an override
     * changes every application-level binding.
     */
    protected ApplicationModule getApplicationModule() {
        Loggers._startup.verbose("Creating new ApplicationModule");
        return new ApplicationModule(this);
    }

    /**
     * Creates the tracker from the global_tracker XML config on first call and reuses it after
     * that. The field is static, so every caller shares one tracker.
     */
    public Tracker getDefaultTracker() {
        if (tracker == null) {
            tracker = googleAnalytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    public String getAppId() {
        return appId;
    }

    /**
     * Clears the flag in memory only and leaves the preferences alone.
     */
    public void firstTimeStarted() {
        firstTimeStart = false;
    }

    public boolean isFirstTimeStart() {
        return firstTimeStart;
    }
}
