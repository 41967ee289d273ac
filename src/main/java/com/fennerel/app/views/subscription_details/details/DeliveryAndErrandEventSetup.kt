/*
 * Fills in an analytics event for a click on the deliveries and support tickets entry, setting
 * action, a fixed label and a category taken from the subscription's analytics name.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.domain.api.Subscription

internal class DeliveryAndErrandEventSetup(private val subscription: Subscription) : (FennerelEvent) -> Unit {
    override fun invoke(event: FennerelEvent) {
        // These three fields overwrite whatever the event already held.
        event.action = EventAction.CLICK
        event.label = "Deliveries and support tickets"
        event.category = getAnalyticsName(subscription)
    }
}
