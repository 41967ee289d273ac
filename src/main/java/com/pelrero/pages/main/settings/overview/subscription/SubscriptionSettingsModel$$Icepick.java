/*
 * Copies the model's two @State strings to and from a Bundle and chains to the SettingsModel
 * bundler for inherited state. The helper builds each key from this class's qualified-name prefix
 * and the field name.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import android.os.Bundle;

import com.pelrero.pages.main.settings.SettingsModel$$Icepick;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class SubscriptionSettingsModel$$Icepick<T extends SubscriptionSettingsModel> extends SettingsModel$$Icepick<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.pelrero.pages.main.settings.overview.subscription.SubscriptionSettingsModel$$Icepick.", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        // A null bundle restores nothing. The parent restore is skipped too, so inherited fields
        // stay as they were.
        if (state == null) {
            return;
        }
        target.formattedMsisdn = H.getString(state, "formattedMsisdn");
        target.subscriptionPriceplanName = H.getString(state, "subscriptionPriceplanName");

        super.restore(target, state);
    }

    @Override
    public void save(T target, Bundle state) {
        // Save writes the parent's state first, while restore reads the parent's last; the order
        // is harmless because each key is distinct.
        super.save(target, state);
        H.putString(state, "formattedMsisdn", target.formattedMsisdn);
        H.putString(state, "subscriptionPriceplanName", target.subscriptionPriceplanName);
    }
}
