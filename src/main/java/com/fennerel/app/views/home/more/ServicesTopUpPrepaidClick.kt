/*
 * Logs analytics for a top-up-prepaid click as a screen view followed by a click event.
 */
package com.fennerel.app.views.home.more

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.compose.sendAnalyticsView
import com.fennerel.analytics.events.MoreEvents

internal object ServicesTopUpPrepaidClick : () -> Unit {
    override fun invoke() {
        // The view always goes out ahead of the click event.
        sendAnalyticsView(MoreEvents.screenEventTopUpPrepaid())
        sendAnalyticsEvent(MoreEvents.topUpPrepaidClick())
    }
}
