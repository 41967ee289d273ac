/*
 * Builds a postpaid engagement and, during construction only, picks a regular and an optional
 * prioritized top-up from the balance's quotas. getTopup prefers the prioritized one; since the
 * choice is made once, a later expiry is not re-checked.
 */
package com.pelrero.domain;

import com.pelrero.data.balance.Balance;
import com.pelrero.data.balance.SourceTypeEnum;
import com.pelrero.data.balance.quota.Quota;
import com.pelrero.data.balance.quota.QuotaUsage;
import com.pelrero.data.subscription.Subscription;

import java.util.Collection;

public class PostpaidEngagement extends Engagement {

    private Topup topup;
    private Topup prioTopup;

    PostpaidEngagement(Subscription subscription, Balance balance) {
        super(subscription, balance);

        // This default keeps getTopup from returning null when no TOPUP quota exists; a missing
        // QuotaUsage or quota list leaves it and a null prioTopup in place.
        topup = new Topup.NullTopup();

        QuotaUsage quotaUsage = balance.getQuotaUsage();
        if (quotaUsage != null) {
            Collection<Quota> quotas = quotaUsage.getQuotas();
            if (quotas != null) {
                // When several quotas share a type, the later one in the collection replaces the
                // earlier one.
                for (Quota quota : quotas) {
                    if (quota.getSourceType() == SourceTypeEnum.TOPUP) {
                        //Checks if quota is topup
                        topup = new Topup(quota);
                    }
                    if (quota.getSourceType() == SourceTypeEnum.PRIO_TOPUP) {
                        Topup prioritizedTopup = new Topup(quota);
                        // A PRIO_TOPUP quota with no expiry date, or one already past, is dropped
                        // here.
                        if (prioritizedTopup.isPrioritized()) {
                            //Checks if quota is prioritized
                            prioTopup = prioritizedTopup;
                        }
                    }
                }
            }
        }
    }

    /**
     * @return the prioritized topup if there is one, otherwise the regular topup
     */
    public Topup getTopup() {
        if (hasPrioritizedTopup()) {
            return getPrioritzedTopup();
        } else {
            return topup;
        }
    }

    /**
     * @return true if user has an unexpired prioritized topup
     */
    public boolean hasPrioritizedTopup() {
        return (getPrioritzedTopup() != null);
    }

    /**
     * @return prioritized topup
     */
    private Topup getPrioritzedTopup() {
        return prioTopup;
    }

}
