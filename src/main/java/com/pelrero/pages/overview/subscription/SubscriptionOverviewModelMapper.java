/*
 * Turns a domain SubscriptionOverview into a new SubscriptionOverviewModel by copying its fields
 * one at a time. Dagger can build the mapper through its @Inject constructor.
 */
package com.pelrero.pages.overview.subscription;

import com.pelrero.domain.overview.SubscriptionOverview;

import javax.inject.Inject;

public class SubscriptionOverviewModelMapper {

    @Inject
    public SubscriptionOverviewModelMapper() {

    }

    /**
     * Each call returns a fresh model. A null argument throws at the first getter.
     */
    public SubscriptionOverviewModel mapFrom(final SubscriptionOverview subscriptionOverview) {
        final SubscriptionOverviewModel subscriptionOverviewModel = new SubscriptionOverviewModel();

        subscriptionOverviewModel.setSubscriptionOwner(subscriptionOverview.getSubscriptionOwner());
        subscriptionOverviewModel.setFormattedPhoneNumber(subscriptionOverview.getFormattedPhoneNumber());
        subscriptionOverviewModel.setDaysLeftOfBillingPeriod(subscriptionOverview.getDaysLeftOfBillingPeriod());
        subscriptionOverviewModel.setLastUpdatedDate(subscriptionOverview.getLastUpdatedDate());
        subscriptionOverviewModel.setSubscriptionName(subscriptionOverview.getSubscriptionName());
        subscriptionOverviewModel.setSubscription(subscriptionOverview.getSubscription());
        // The phone number comes from the nested subscription, so getSubscription() must not
        // return null, or this line throws NullPointerException.
        subscriptionOverviewModel.setMsisdn(subscriptionOverview.getSubscription().getPhone());
        subscriptionOverviewModel.setReactiveTopups(subscriptionOverview.getTopups());

        return subscriptionOverviewModel;
    }
}
