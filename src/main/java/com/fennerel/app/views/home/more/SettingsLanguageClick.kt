/*
 * Logs analytics for the language setting as a screen view followed by an initiation event.
 */
package com.fennerel.app.views.home.more

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.compose.sendAnalyticsView
import com.fennerel.analytics.events.MoreEvents

internal object SettingsLanguageClick : () -> Unit {
    override fun invoke() {
        // The view is sent first, before the initiated event.
        sendAnalyticsView(MoreEvents.screenEventLanguage())
        sendAnalyticsEvent(MoreEvents.appLanguageInitiated())
    }
}
