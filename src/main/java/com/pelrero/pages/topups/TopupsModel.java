/*
 * Holds the topups page state: the recommended topup, the topup list, a prepaid flag, a blocking
 * service name and the subscription. Icepick saves and restores the @State fields in a Bundle, and
 * TopupModel and Subscription go through the nested bundlers, which wrap them with Parceler.
 */
package com.pelrero.pages.topups;

import android.os.Bundle;

import com.pelrero.data.subscription.Subscription;
import com.pelrero.mvp.Model;

import icepick.Bundler;
import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class TopupsModel implements Model {

    /**
     * Wraps the topup with Parcels.wrap on save and unwraps it on restore, so TopupModel must be a
     * type Parceler can handle.
     */
    public static class TopupsModelBundler implements Bundler<TopupModel> {
        @Override
        public void put(String key, TopupModel topup, Bundle bundle) {
            bundle.putParcelable(key, Parcels.wrap(topup));
        }

        @Override
        public TopupModel get(String key, Bundle bundle) {
            return Parcels.unwrap(bundle.getParcelable(key));
        }
    }

    /**
     * Makes the same Parceler round trip for the subscription.
     */
    public static class TopupsModelSubscriptionBundler implements Bundler<Subscription> {
        @Override
        public void put(String key, Subscription subscription, Bundle bundle) {
            bundle.putParcelable(key, Parcels.wrap(subscription));
        }

        @Override
        public Subscription get(String key, Bundle bundle) {
            return Parcels.unwrap(bundle.getParcelable(key));
        }
    }

    @State(TopupsModelBundler.class)
    protected TopupModel recommendedTopup;
    @State
    protected ArrayList<TopupModel> topupList;

    @State
    protected boolean isPrepaid;

    @State
    protected String domesticTopupBlockingServiceName;

    @State(TopupsModelSubscriptionBundler.class)
    protected Subscription subscription;

    @Override
    public void saveInstanceState(Bundle bundle) {
        Icepick.saveInstanceState(this, bundle);
    }

    @Override
    public Model restoreInstanceState(Bundle bundle) {
        Icepick.restoreInstanceState(this, bundle);
        // Restores into this same instance and returns it; no new model is created.
        return this;
    }

    public void setRecommendedTopup(TopupModel recommendedTopup) {
        this.recommendedTopup = recommendedTopup;
    }

    public TopupModel getRecommendedTopup() {
        return this.recommendedTopup;
    }

    public void setTopupList(List<TopupModel> list) {
        // Copies the given list into a new ArrayList, so later changes to the caller's list do not
        // show here. A null list throws NullPointerException.
        this.topupList = new ArrayList<>(list);
    }

    /**
     * Returns the stored list itself, not a copy. It is null until setTopupList or a restore fills
     * it.
     */
    public List<TopupModel> getTopupList() {
        return this.topupList;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public void setPrepaid(boolean isPrepaid) {
        this.isPrepaid = isPrepaid;
    }

    public String getDomesticTopupBlockingServiceName() {
        return domesticTopupBlockingServiceName;
    }

    public void setDomesticTopupBlockingServiceName(String domesticTopupBlockingServiceName) {
        this.domesticTopupBlockingServiceName = domesticTopupBlockingServiceName;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }
}
