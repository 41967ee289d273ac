/*
 * Builds analytics events for each step of the free top-up flow: view, initiation, number
 * selection, completion and error. Every event shares the "Topups" category and a label built from
 * the caller's header, so the steps of one flow group under the same label. These functions only
 * create events, and the caller must send them.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

internal object FreeTopUpEvents {

    fun freeTopUpViewEvent(header: String): FennerelEvent {
        return fennerelEvent {
            category = "Topups"
            label = "Free topup - $header"
            action = EventAction.VIEW
        }
    }

    fun freeTopUpInitiatedEvent(header: String): FennerelEvent {
        return fennerelEvent {
            category = "Topups"
            label = "Free topup - $header"
            action = EventAction.INITIATED
        }
    }

    fun freeTopUpSelectedNumberEvent(header: String): FennerelEvent {
        return fennerelEvent {
            category = "Topups"
            label = "Free topup - $header"
            // This step sets free-text customAction instead of an EventAction value, so it is
            // identified by the "Step 2 - Select number" text.
            customAction = "Step 2 - Select number"
        }
    }

    fun freeTopUpCompletedEvent(header: String): FennerelEvent {
        return fennerelEvent {
            category = "Topups"
            label = "Free topup - $header"
            action = EventAction.COMPLETED
        }
    }

    fun freeTopUpErrorEvent(header: String, errorMessage: String?): FennerelEvent {
        return fennerelEvent {
            category = "Topups"
            label = "Free topup - $header"
            action = EventAction.ERROR
            properties = listOf(
                fennerelProperty {
                    type = PropertyType.ERROR
                    // A null errorMessage still produces an ERROR property, carrying the fallback
                    // text.
                    value = errorMessage ?: "no error message"
                }
            )
        }
    }

}
