package com.pelrero.domain;

import com.pelrero.data.subscription.Subscription;

import java.util.List;

/**
 * Helper class for Subscriptions
 */
public class Subscriptions {

    private List<Subscription> subscriptionsList;

    /**
     * The domain object must be initialized with at least one subscription.
     * @param subscriptions List of subscriptions
     * @throws IllegalArgumentException if there are no subscriptions in the list
     */
    public Subscriptions(List<Subscription> subscriptions) {
        if (subscriptions == null) {
            throw new IllegalArgumentException("subscriptions is null");
        } else if (subscriptions.size() == 0) {
            throw new IllegalArgumentException("subscriptions is empty");
        }

        subscriptionsList = subscriptions;
    }

    /**
     * Finds the overview subscription.
     * Falls back to selecting the first subscription in the list
     * if no customer has set a favorite
     *
     * @return the favorite subscription, or the first one
     */
    public Subscription getOverviewSubscription() {
        Subscription overviewSubscription = getFavorite();
        if (overviewSubscription != null) {
            return overviewSubscription;
        }

        // Safe only because the constructor rejected empty lists.
        return subscriptionsList.get(0);
    }

    /**
     * Returns the first favorite in list order, or null if there is none.
     */
    private Subscription getFavorite() {
        for (Subscription subscriptionInfo : subscriptionsList) {
            if (subscriptionInfo.getFavorite()) {
                return subscriptionInfo;
            }
        }
        return null;
    }
}
