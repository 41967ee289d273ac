/*
 * Builds click events for four subscription detail actions. Each one sets action CLICK, a fixed
 * label naming the clicked item, and a category taken from the subscription's getAnalyticsName().
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.commons.getAnalyticsName
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.domain.api.Subscription

object DetailsEvents {

    fun troubleshootClicked(subscription: Subscription) = fennerelEvent {
        action = EventAction.CLICK
        label = "Troubleshooting"
        // The category varies per subscription, so the same label is grouped under whichever
        // analytics name the subscription reports.
        category = subscription.getAnalyticsName()
    }


    fun netWorkClicked(subscription: Subscription) = fennerelEvent {
        action = EventAction.CLICK
        label = "Disturbances - Search for disturbances"
        category = subscription.getAnalyticsName()
    }

    fun guideClicked(subscription: Subscription) = fennerelEvent {
        action = EventAction.CLICK
        label = "Installation guide"
        category = subscription.getAnalyticsName()
    }

    fun contactUsClicked(subscription: Subscription) = fennerelEvent {
        action = EventAction.CLICK
        label = "Contact us"
        category = subscription.getAnalyticsName()
    }
}
