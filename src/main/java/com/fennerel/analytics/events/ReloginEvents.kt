/*
 * Builds the analytics events for renewing a login session with BankID. Each parameterless factory
 * fills a fennerelEvent builder with the shared category, the "BankID" label, and either a
 * standard EventAction or a free-text customAction. Only the error event carries a property, which
 * holds the failure message, and each call returns a new FennerelEvent.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object ReloginEvents {

    /**
     * Every event in this object uses this category, so changing it regroups all relogin events at
     * once.
     */
    private const val CATEGORY = "Renew login session"

    // BankID

    fun reloginWithBankIdInitiated(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        action = EventAction.INITIATED
    }

    /**
     * Sets a free-text customAction instead of an EventAction value, as the back and continue
     * events also do.
     */
    fun reloginWithBankIdOpenedBankIdApp(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Opened BankID app"
    }

    fun reloginWithBankIdCompleted(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        action = EventAction.COMPLETED
    }

    fun reloginWithBankIdError(message: String?): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        action = EventAction.ERROR
        properties = listOf(
            fennerelProperty {
                type = PropertyType.ERROR
                // A null message is recorded as "No message", so the error property always has
                // text.
                value = message ?: "No message"
            })
    }

    fun reloginWithBankIdBackToLogin(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Back to login"
    }

    fun reloginWithBankIdCancel(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        action = EventAction.CANCEL
    }

    fun reloginWithBankIdContinueWithoutLogin(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Continue without logging in"
    }
}
