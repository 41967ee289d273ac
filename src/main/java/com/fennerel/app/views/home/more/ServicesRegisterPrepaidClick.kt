/*
 * Logs analytics for a register-prepaid click as a screen view followed by a click event.
 */
package com.fennerel.app.views.home.more

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.compose.sendAnalyticsView
import com.fennerel.analytics.events.MoreEvents

internal object ServicesRegisterPrepaidClick : () -> Unit {
    override fun invoke() {
        // The view is sent before the click event on every call.
        sendAnalyticsView(MoreEvents.screenEventRegisterPrepaid())
        sendAnalyticsEvent(MoreEvents.registerPrepaidClick())
    }
}
