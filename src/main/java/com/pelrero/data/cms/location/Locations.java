/*
 * Holds two process-wide Location lists, a main one and a TsView one, each swapped whole by
 * updateInstance according to the incoming object's name. Until replaced, both are placeholders
 * with no list, and getLocation searches only the main one.
 */
package com.pelrero.data.cms.location;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.pelrero.data.balance.CategoryEnum;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.data.tools.Loggers;

import java.util.ArrayList;
import java.util.List;

@Keep public class Locations {

    public static final String NAME_TSVIEW = "TsView";
    public static final String NAME_APPLICATION = "Application";

    public static Locations INSTANCE = new Locations(null).setName("dummy1");
    public static Locations TSVIEW = new Locations(null).setName("dummy2");
    private String mName = "";
    private List<Location> mLocations;

    public Locations(@NonNull List<Location> locations) {
        mLocations = locations;
    }

    /**
     * Names are compared case-insensitively, so "tsview" also fills TSVIEW; any other name,
     * including empty, replaces INSTANCE.
     */
    public static void updateInstance(Locations locations) {
        Loggers._startup.info("Updated Locations configuration, %s", locations.getName());
        if (Locations.NAME_TSVIEW.equalsIgnoreCase(locations.getName())) {
            TSVIEW = locations;
        } else {
            INSTANCE = locations;
        }
    }

    @Nullable public static Location getLocation(@NonNull String pageName, @NonNull CategoryEnum categoryInput,
            @Nullable Subscription subscription) {
        if (pageName == null || INSTANCE == null || INSTANCE.mLocations == null) {
            return null;
        }
        for (Location each : INSTANCE.mLocations) {

            // ANY matches every position; otherwise the positions must be the same constant.
            boolean categoryMatch = categoryInput == CategoryEnum.ANY || each.getPosition() == categoryInput;

            // Pages are compared ignoring case, and the first match is returned as a copy, so
            // callers can edit its links without touching the shared configuration.
            if (each.getPage().equalsIgnoreCase(pageName) && categoryMatch) {
                return new Location(each);
            }
        }
        return null;
    }

    @NonNull
    public List<Location> getLocations() {
        // Creates the list on first read so callers never see null.
        if (mLocations == null) {
            mLocations = new ArrayList<>();
        }
        return mLocations;
    }

    public String getName() {
        return mName;
    }

    public Locations setName(String name) {
        mName = name;
        return this;
    }
}
