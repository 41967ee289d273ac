/*
 * One shared event, built once at file load, with no action or properties.
 */
package com.fennerel.analytics.commons

import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent

val globalEvent: FennerelEvent = fennerelEvent {
    category = "Global event"
    label = "App user"
}
