/*
 * Builds the analytics events for the steps of removing a number: initiation, a step 2 confirm or
 * cancel, completion and error. Each factory takes its category from the caller, so the same
 * "Remove number" events can be filed under different categories. Only the error event adds a
 * property.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object RemoveNumberEvents {

    private const val CATEGORY = "Subscription management"

    fun removeNumberInitiated(analyticsCategory: String): FennerelEvent = fennerelEvent {
        action = EventAction.INITIATED
        label = "Remove number"
        category = analyticsCategory
    }

    /**
     * Step 2 uses free-text customAction values, one for confirming and one for cancelling.
     */
    fun removeStep2Confirm(analyticsCategory: String): FennerelEvent = fennerelEvent {
        customAction = "Step 2 - Confirmation"
        label = "Remove number"
        category = analyticsCategory
    }

    fun removeStep2Cancel(analyticsCategory: String): FennerelEvent = fennerelEvent {
        customAction = "Step 2 - Cancel"
        label = "Remove number"
        category = analyticsCategory
    }

    fun removeNumberCompleted(analyticsCategory: String): FennerelEvent = fennerelEvent {
        action = EventAction.COMPLETED
        label = "Remove number"
        category = analyticsCategory
    }

    fun removeNumberError(
        analyticsCategory: String,
        message: String?,
    ): FennerelEvent = fennerelEvent {
        action = EventAction.ERROR
        label = "Remove number"
        category = analyticsCategory
        properties = listOf(
            fennerelProperty {
                type = PropertyType.ERROR
                // A null message becomes "No message", so the error property value is never null.
                value = message ?: "No message"
            })
    }
}
