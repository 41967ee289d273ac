/*
 * An identity function object that returns the given subscription list unchanged.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.api.Subscription

private object SubscriptionListPassthrough : (List<Subscription>) -> List<Subscription> {
    override fun invoke(list: List<Subscription>): List<Subscription> = list
}
