/*
 * Builds the one analytics event for a click on the Fennerel Play app link on the subscription
 * screen.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent

object PlayDetailsEvents {
    fun openFennerelPlayAppClick() = fennerelEvent {
        category = "Fennerel Play subscription"
        label = "Fennerel Play app link"
        action = EventAction.CLICK
    }
}
