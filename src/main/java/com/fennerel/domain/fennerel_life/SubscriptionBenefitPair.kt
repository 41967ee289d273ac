/*
 * Pairs a subscription with a benefit under one derived key.
 */
package com.fennerel.domain.fennerel_life

import com.fennerel.domain.api.Subscription

data class SubscriptionBenefitPair(val subscription: Subscription, val benefit: Benefit) {
    /**
     * Subscription id 7 and benefit id 3 give "7.3".
     */
    val uniqueId: String = "${subscription.id}.${benefit.id}"
}
