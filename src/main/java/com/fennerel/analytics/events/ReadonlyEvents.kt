/*
 * Builds a click event for a link on the read-only details screen and sends it at once, rather
 * than returning it to the caller.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent

object ReadonlyEvents {
    fun sendLinkClickEvent(linkDisplayName: String) {
        sendAnalyticsEvent(
            fennerelEvent {
                // The caller's display name is the label, so links are told apart only by that
                // text.
                label = linkDisplayName
                category = "Readonly details"
                action = EventAction.CLICK
            }
        )
    }
}
