/*
 * Builds the analytics events for the SIM ordering flow, all in the "Order SIM" category. Start
 * and completion events are labelled by SIM kind, and the error event carries its message as a
 * property.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object OrderSimEvents {

    /**
     * id is the text put into labels, so ESIM gives "Order sim: e-sim".
     */
    enum class Kind(val id: String) {
        PHYSICAL("physical"),
        QR("QR-code"),
        ESIM("e-sim")
    }

    fun orderSimClicked(kind: Kind) = fennerelEvent {
        category = "Order SIM"
        label = "Order sim: ${kind.id}"
        action = EventAction.INITIATED
    }

    fun orderSimCompleted(kind: Kind) = fennerelEvent {
        // Only the completion event sets eventName; the other two leave it unset.
        eventName = "mobile_configuration"
        category = "Order SIM"
        label = "Order sim: ${kind.id}"
        action = EventAction.COMPLETED
    }

    fun orderSimError(errorMessage: String?) = fennerelEvent {
        category = "Order SIM"
        label = "Error"
        action = EventAction.ERROR
        properties = listOf(fennerelProperty {
            type = PropertyType.ERROR
            // A null message is still sent as "no error message", so the property value is never
            // null.
            value = errorMessage ?: "no error message"
        })
    }
}
