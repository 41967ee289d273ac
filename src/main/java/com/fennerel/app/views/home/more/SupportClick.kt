/*
 * Sends only the support-clicked analytics event on each call, with no screen view.
 */
package com.fennerel.app.views.home.more

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.MoreEvents

internal object SupportClick : () -> Unit {
    override fun invoke() {
        sendAnalyticsEvent(MoreEvents.supportClicked())
    }
}
