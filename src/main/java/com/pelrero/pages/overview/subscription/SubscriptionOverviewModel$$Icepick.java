/*
 * Copies a SubscriptionOverviewModel's ten @State fields into and out of a Bundle for Icepick.
 * save first writes the superclass's state, then stores each field under its own name. restore
 * reads the same keys back and then lets the superclass restore. The subscription and the reactive
 * top-up list are not among these fields, so they do not survive a save and restore.
 */
package com.pelrero.pages.overview.subscription;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionOverviewModel$$Icepick<T extends SubscriptionOverviewModel> extends Injector.Object<T> {
    /**
     * Nothing is added to BUNDLERS here, because every saved field is a String, int or boolean
     * with a direct helper call.
     */
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();
    /**
     * H stores each value under its key combined with this prefix, which keeps these entries apart
     * from other classes' keys in a shared bundle.
     */
    private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.overview.subscription.SubscriptionOverviewModel$$Icepick.", BUNDLERS);

    public void restore(T target, Bundle state) {
        // A null bundle leaves every field of target as it was.
        if (state == null) return;
        target.subscriptionOwner = H.getString(state, "subscriptionOwner");
        target.formattedPhoneNumber = H.getString(state, "formattedPhoneNumber");
        target.daysLeftOfBillingPeriod = H.getInt(state, "daysLeftOfBillingPeriod");
        target.lastUpdatedDate = H.getString(state, "lastUpdatedDate");
        target.subscriptionName = H.getString(state, "subscriptionName");
        target.msisdn = H.getString(state, "msisdn");
        target.roamingBlockingServiceName = H.getString(state, "roamingBlockingServiceName");
        target.roamingVoiceBlockingServiceName = H.getString(state, "roamingVoiceBlockingServiceName");
        target.displayRoamingWelcomeMessage = H.getBoolean(state, "displayRoamingWelcomeMessage");
        target.availableRoamingServiceName = H.getString(state, "availableRoamingServiceName");
        super.restore(target, state);
    }

    public void save(T target, Bundle state) {
        // Keys must match those in restore exactly, because a key renamed on only one side is not
        // found on restore.
        super.save(target, state);
        H.putString(state, "subscriptionOwner", target.subscriptionOwner);
        H.putString(state, "formattedPhoneNumber", target.formattedPhoneNumber);
        H.putInt(state, "daysLeftOfBillingPeriod", target.daysLeftOfBillingPeriod);
        H.putString(state, "lastUpdatedDate", target.lastUpdatedDate);
        H.putString(state, "subscriptionName", target.subscriptionName);
        H.putString(state, "msisdn", target.msisdn);
        H.putString(state, "roamingBlockingServiceName", target.roamingBlockingServiceName);
        H.putString(state, "roamingVoiceBlockingServiceName", target.roamingVoiceBlockingServiceName);
        H.putBoolean(state, "displayRoamingWelcomeMessage", target.displayRoamingWelcomeMessage);
        H.putString(state, "availableRoamingServiceName", target.availableRoamingServiceName);
    }
}
