package com.pelrero.domain;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.subscription.PaymentEnum;
import com.pelrero.data.subscription.Subscription;

/**
 * Abstract root class to distinguish between prepaid and postpaid engagement.
 */
public abstract class Engagement {
    private com.pelrero.data.subscription.Subscription subscription;
    private Balance balance;

    /**
     * Factory method encapsulating the logic of whether a customer subscription is postpaid or prepaid
     * @param subscription {@link com.pelrero.data.subscription.Subscription}
     * @param balance {@link Balance}
     * @return PrepaidEngagement or PostpaidEngagement
     */
    public static Engagement newInstance(Subscription subscription, Balance balance) {
        // Both checks run before construction, so subclasses can rely on non-null arguments.
        if(subscription == null) {
            throw new IllegalArgumentException("subscription is null");
        }
        if(balance == null) {
            throw new IllegalArgumentException("balance is null");
        }
        if(isPrepaid(subscription)) {
            return new PrepaidEngagement(subscription, balance);
        } else {
            return new PostpaidEngagement(subscription, balance);
        }
    }

    protected Engagement(Subscription subscription, Balance balance) {
        this.subscription = subscription;
        this.balance = balance;
    }

    private static final boolean isPrepaid(com.pelrero.data.subscription.Subscription subscription) {
        return subscription.getPayment() == PaymentEnum.PRE;
    }

    public boolean isPrepaid() {
        return isPrepaid(subscription);
    }
}
