/*
 * Builds analytics events for update prompts; each function returns a fresh FennerelEvent from the
 * fennerelEvent builder, all labelled "Update available" and differing only in action and soft or
 * hard nudge category.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent

object UpdateNotificationsEvents {
    fun softUpdateAvailableClick(): FennerelEvent =
        fennerelEvent {
            label = "Update available"
            action = EventAction.CLICK
            category = "Soft nudge"

        }

    fun softUpdateNudgeClose(): FennerelEvent =
        fennerelEvent {
            label = "Update available"
            // Closing the soft nudge is logged as HIDE under the same label.
            action = EventAction.HIDE
            category = "Soft nudge"

        }

    fun hardUpdateAvailableView(): FennerelEvent =
        fennerelEvent {
            label = "Update available"
            // Only the hard nudge logs a VIEW event here.
            action = EventAction.VIEW
            category = "Hard nudge"
        }

    fun hardUpdateAvailableClick(): FennerelEvent =
        fennerelEvent {
            label = "Update available"
            action = EventAction.CLICK
            category = "Hard nudge"
        }
}
