/*
 * Builds the analytics screen-view and event objects for the login flows: mobile number, BankID on
 * this device and BankID on another device. Each function only constructs and returns its object,
 * using a fixed view name or the fennerelEvent builder with a category, a label for the method and
 * either an EventAction or a free-text customAction. Nothing here sends the objects or keeps
 * state, so call order does not matter. Error events attach properties, either passed in by the
 * caller or derived from a BankIdStatus through a private text mapping.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.domain.api.BankIdStatus

/**
 * Holds no mutable state, so its functions can be called from any screen in any order.
 */
object LoginEvents {
    /**
     * Every event built in this object uses this category, so events differ only by label, action
     * and, for three of them, eventName.
     */
    private const val CATEGORY = "Login"

    /**
     * Screen views carry only a name string and no category or properties.
     */
    fun screenViewBankId() = FennerelView("Login - BankID")

    fun screenViewBankIdOtherDevice() = FennerelView("Login - BankID on other device")

    fun screenViewNumberLogin() = FennerelView("Login - Phone number")

    fun screenViewMethodSwitcher() = FennerelView("Login - Method alternatives")

    fun loginEventMobileCompleted() = fennerelEvent {
        category = CATEGORY
        label = "Mobile number"
        action = EventAction.COMPLETED
    }

    fun loginEventMobileInitiated() = fennerelEvent {
        category = CATEGORY
        label = "Mobile number"
        action = EventAction.INITIATED
    }

    /**
     * Remember-me toggles use customAction text instead of an EventAction value, with the text
     * telling the enabled and disabled cases apart.
     */
    fun loginEventMobileRememberMeDisabled() = fennerelEvent {
        category = CATEGORY
        label = "Mobile number"
        customAction = "Disable remember me"
    }

    fun loginEventMobileRememberMeEnabled() = fennerelEvent {
        category = CATEGORY
        label = "Mobile number"
        customAction = "Enable remember me"
    }

    /**
     * The caller's list is passed through as the properties unchanged, unlike bankIDErrorEvent,
     * which builds its one property itself.
     */
    fun loginEventMobileError(props: List<Any>) = fennerelEvent {
        category = CATEGORY
        label = "Mobile number"
        action = EventAction.ERROR
        properties = props
    }

    fun loginEventBankIdOtherDeviceInitiated() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        action = EventAction.INITIATED
    }

    fun loginEventBankIdOtherDeviceRememberMeDisabled() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        customAction = "Disable remember me"
    }

    fun loginEventBankIdOtherDeviceRememberMeEnabled() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        customAction = "Enable remember me"
    }

    fun loginEventOpenBankId() = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Opened BankID app"
    }

    fun loginEventDownloadBankId() = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Opened BankID download"
    }

    fun loginEventBankIdAnotherDeviceCompleted() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        action = EventAction.COMPLETED
    }

    fun loginEventBankIdOtherDeviceCancel() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        action = EventAction.CANCEL
    }

    fun loginEventBankIdOtherDeviceReturnToLogin() = fennerelEvent {
        category = CATEGORY
        label = "BankID on other device"
        customAction = "Return to login"
    }

    /**
     * Only the three this-device BankID events set an explicit eventName (login_initiate,
     * login_fail, login_complete); every other event leaves eventName to the builder.
     */
    fun loginEventBankIdThisDeviceInitiated() = fennerelEvent {
        eventName = "login_initiate"
        category = CATEGORY
        label = "BankID"
        action = EventAction.INITIATED
    }

    /**
     * A failure here is reported with the CANCEL action, so it differs from the other-device
     * cancel event only by label and eventName.
     */
    fun loginEventBankIdThisDeviceFail() = fennerelEvent {
        eventName = "login_fail"
        category = CATEGORY
        label = "BankID"
        action = EventAction.CANCEL
    }

    fun loginEventBankIdThisDeviceReturnToLogin() = fennerelEvent {
        category = CATEGORY
        label = "BankID"
        customAction = "Return to login"
    }

    fun loginEventBankIdThisDeviceCompleted() = fennerelEvent {
        eventName = "login_complete"
        category = CATEGORY
        label = "BankID"
        action = EventAction.COMPLETED
    }

    /**
     * The label follows the flag; for example, false gives "BankID on other device". The event
     * carries exactly one ERROR property holding the mapped status text.
     */
    fun bankIDErrorEvent(error: BankIdStatus?, methodBankIdOnThisDevice: Boolean) = fennerelEvent {
        category = CATEGORY
        label = if (methodBankIdOnThisDevice) "BankID" else "BankID on other device"
        action = EventAction.ERROR
        properties = properties {
            add(
                fennerelProperty {
                    type = PropertyType.ERROR
                    value = bankIdErrorFromStatus(error)
                },
            )
        }
    }

    /**
     * CANCELLED and USER_CANCEL map to the same text. A null status, or any status not listed,
     * falls to the else branch, so this always returns a string.
     */
    private fun bankIdErrorFromStatus(error: BankIdStatus?) =
        when (error) {
            BankIdStatus.CANCELLED,
            BankIdStatus.USER_CANCEL,
            -> "BankID cancelled"

            BankIdStatus.CERTIFICATE_ERR -> "BankID certificate error"

            BankIdStatus.CLIENT_ERR -> "BankID client error"

            BankIdStatus.TIMEOUT -> "BankID timeout"

            BankIdStatus.ALREADY_IN_PROGRESS -> "BankID already in progress"

            BankIdStatus.INVALID_PERSON_NUMBER -> "BankID invalid personal number"

            else -> "BankID status error"
        }
}
