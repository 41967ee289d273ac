/*
 * Builds the analytics events for the My Account screen. Each one sets an action, a label and the
 * shared "My Account" category in a fennerelEvent block, and the caller gets the built value back
 * to send.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent

object MyAccountEvents {
    fun myAccountLinkClicked() = fennerelEvent {
        action = EventAction.CLICK
        label = "My account"
        category = "My Account"
    }

    fun myRightsLinkClicked() = fennerelEvent {
        action = EventAction.CLICK
        label = "My rights"
        category = "My Account"
    }

    fun authorizationLinkClicked() = fennerelEvent {
        action = EventAction.CLICK
        label = "Authorizations"
        category = "My Account"
    }

    fun saveContactSuccessEvent() = fennerelEvent {
        action = EventAction.COMPLETED
        label = "Update contact details"
        category = "My Account"
    }

    /**
     * Saving contact details is told apart from success by its ERROR action. The label is only
     * "Error", so the cause is not recorded.
     */
    fun saveContactErrorEvent() = fennerelEvent {
        action = EventAction.ERROR
        label = "Error"
        category = "My Account"
    }
}
