/*
 * A single stateless object that marks an analytics event as an upgrade-service click. Unlike
 * DeliveryAndErrandEventSetup, it leaves the event's category unchanged.
 */
package com.fennerel.app.views.subscription_details.details

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelEvent

internal object UpgradeServiceEventSetup : (FennerelEvent) -> Unit {
    override fun invoke(event: FennerelEvent) {
        event.label = "Upgrade service"
        event.action = EventAction.CLICK
    }


}
