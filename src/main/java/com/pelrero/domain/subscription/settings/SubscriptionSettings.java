/*
 * Holds a subscription together with a price plan name as a plain mutable pair; neither value is
 * checked or derived.
 */
package com.pelrero.domain.subscription.settings;

import com.pelrero.data.subscription.Subscription;

public class SubscriptionSettings {
    /**
     * Package-private, so code in this package can assign it directly and bypass the setter.
     */
    Subscription subscription;
    private String subscriptionPriceplanName;

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public String getSubscriptionPriceplanName() {
        return subscriptionPriceplanName;
    }

    public void setSubscriptionPriceplanName(String subscriptionPriceplanName) {
        this.subscriptionPriceplanName = subscriptionPriceplanName;
    }
}
