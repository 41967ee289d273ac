/*
 * Prepaid engagement that adds no state or behaviour to what Engagement already keeps.
 */
package com.pelrero.domain;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.subscription.Subscription;

public class PrepaidEngagement extends Engagement {

    PrepaidEngagement(Subscription subscription, Balance balance) {
        super(subscription, balance);
    }
}
