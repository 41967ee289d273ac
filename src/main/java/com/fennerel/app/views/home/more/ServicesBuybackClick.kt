/*
 * Reports a buyback click as a single analytics event, with no screen view sent alongside it.
 */
package com.fennerel.app.views.home.more

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.MoreEvents

internal object ServicesBuybackClick : () -> Unit {
    override fun invoke() {
        sendAnalyticsEvent(MoreEvents.buybackClick())
    }
}
