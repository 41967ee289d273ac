/*
 * Holds the values shown on the subscription overview page and keeps part of them across state
 * loss. Fields marked @State go through Icepick in saveInstanceState and restoreInstanceState.
 * subscription and reactiveTopups are plain fields that only their setters fill. A new model
 * restored from a bundle therefore has its text and counter fields but no subscription and no
 * top-ups.
 */
package com.pelrero.pages.overview.subscription;

import android.os.Bundle;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.domain.topup.Topup;
import com.pelrero.mvp.Model;

import icepick.Icepick;
import icepick.State;

import java.util.List;

public class SubscriptionOverviewModel implements Model {

    @State
    protected String subscriptionOwner;
    @State
    protected String formattedPhoneNumber;
    @State
    protected int daysLeftOfBillingPeriod;
    @State
    protected String lastUpdatedDate;
    @State
    protected String subscriptionName;
    @State
    protected String msisdn;
    private Subscription subscription;
    @State
    protected String roamingBlockingServiceName;
    @State
    protected String roamingVoiceBlockingServiceName;
    @State
    protected boolean displayRoamingWelcomeMessage;
    @State
    protected String availableRoamingServiceName;
    private List<Topup> reactiveTopups;

    @Override
    public void saveInstanceState(Bundle bundle) {
        Icepick.saveInstanceState(this, bundle);
    }

    /**
     * Restores into this instance and returns it, so callers can chain the call.
     */
    @Override
    public SubscriptionOverviewModel restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        return this;
    }

    public String getSubscriptionOwner() {
        return subscriptionOwner;
    }

    public void setSubscriptionOwner(final String subscriptionOwner) {
        this.subscriptionOwner = subscriptionOwner;
    }

    public String getFormattedPhoneNumber() {
        return formattedPhoneNumber;
    }

    public void setFormattedPhoneNumber(final String formattedPhoneNumber) {
        this.formattedPhoneNumber = formattedPhoneNumber;
    }

    public int getDaysLeftOfBillingPeriod() {
        return daysLeftOfBillingPeriod;
    }

    /**
     * The value is stored as given, with no range check.
     */
    public void setDaysLeftOfBillingPeriod(final int daysLeftOfBillingPeriod) {
        this.daysLeftOfBillingPeriod = daysLeftOfBillingPeriod;
    }

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(final String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setSubscriptionName(final String subscriptionName) {
        this.subscriptionName = subscriptionName;
    }

    public String getSubscriptionName() {
        return subscriptionName;
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(final Subscription subscription) {
        this.subscription = subscription;
    }

    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(final String msisdn) {
        this.msisdn = msisdn;
    }

    /**
     * The list is stored by reference, not copied.
     */
    public void setReactiveTopups(List<Topup> reactiveTopups) {
        this.reactiveTopups = reactiveTopups;
    }

    public List<Topup> getReactiveTopups() {
        return reactiveTopups;
    }
}
