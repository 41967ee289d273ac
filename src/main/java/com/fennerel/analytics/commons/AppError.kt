/*
 * Builds a new crash event on every call: category "App errors", action ERROR and label "Crashes",
 * with the message carried as one ERROR-type property.
 */
package com.fennerel.analytics.commons

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

fun appErrorEvent(errorMessage: String): FennerelEvent = fennerelEvent {
    category = "App errors"
    action = EventAction.ERROR
    label = "Crashes"
    properties = properties {
        add(fennerelProperty {
            type = PropertyType.ERROR
            value = errorMessage
        })
    }
}
