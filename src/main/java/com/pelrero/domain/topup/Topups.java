/*
 * Mutable result holder that GetTopupsUseCase fills step by step and emits as its single value. It
 * carries the subscription, a prepaid flag, the topup list with its highlighted entry, the name of
 * a blocking domestic service and any failure passed on from the product fetch, which it exposes
 * through the Failable interface.
 */
package com.pelrero.domain.topup;

import com.pelrero.data.common.Failable;
import com.pelrero.data.subscription.Subscription;

import java.util.List;

public class Topups implements Failable {
    List<Topup> topupList;
    Topup highlightedTopup;
    /**
     * Set only to true, for subscriptions that are not post-paid; postpaid results keep Java's
     * default false.
     */
    boolean isPrepaid;
    /**
     * Holds whatever failure the product result carried; it stays null for prepaid subscriptions
     * and when the product result reports none.
     */
    private Throwable failure;
    private String blockingDomesticServiceName;
    Subscription subscription;

    public void setTopupList(List<Topup> topups){
        this.topupList = topups;
    }

    public List<Topup> getTopupList(){
        return topupList;
    }

    public void setHighlightedTopup(Topup topup){
        this.highlightedTopup = topup;
    }

    public Topup getHighlightedTopup(){
        return highlightedTopup;
    }

    public boolean isPrepaid() {
        return isPrepaid;
    }

    public void setPrepaid(boolean prepaid) {
        isPrepaid = prepaid;
    }

    @Override
    public Throwable getFailure() {
        return failure;
    }

    @Override
    public void setFailure(Throwable failure) {
        this.failure = failure;
    }

    public String getBlockingDomesticServiceName() {
        return blockingDomesticServiceName;
    }

    public void setBlockingDomesticServiceName(String value) {
        blockingDomesticServiceName = value;
    }

    public void  setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    public Subscription getSubscription() {
        return subscription;
    }

}
