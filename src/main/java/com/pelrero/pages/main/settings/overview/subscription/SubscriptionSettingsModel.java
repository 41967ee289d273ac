/*
 * Holds what the subscription settings page displays. The number and alias come from
 * SettingsModel. A formatted number and the price plan name are kept across bundles through
 * Icepick. The loaded Subscription and product live only in memory. saveInstanceState and
 * restoreInstanceState move the @State fields, inherited ones included, through a Bundle.
 */
package com.pelrero.pages.main.settings.overview.subscription;

import android.os.Bundle;

import com.pelrero.data.product.Product;
import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.Model;
import com.pelrero.pages.main.settings.SettingsModel;

import icepick.Icepick;
import icepick.State;

public class SubscriptionSettingsModel extends SettingsModel {

    @State
    protected String formattedMsisdn;

    private Subscription subscription;

    @State
    protected String subscriptionPriceplanName;

    private Product subscriptionProduct;

    @Override
    public void saveInstanceState(Bundle outState) {
        // Icepick finds the matching bundler for this class, which also writes the inherited
        // fields.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public Model restoreInstanceState(Bundle inState) {
        Icepick.restoreInstanceState(this, inState);
        // Returns this same instance, with its fields updated in place.
        return this;
    }

    @Override
    public Subscription getSubscription() {
        return this.subscription;
    }

    @Override
    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public String getSubscriptionPriceplanName() {
        return this.subscriptionPriceplanName;
    }

    public void setSubscriptionPriceplanName(String subscriptionPriceplanName) {
        this.subscriptionPriceplanName = subscriptionPriceplanName;
    }
}
