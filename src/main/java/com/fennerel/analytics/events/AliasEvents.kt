/*
 * Builds the change-alias events, each filed under the caller's subscriptionAnalyticsName as
 * category with label "Change alias". Initiated, completed and error events use a standard
 * EventAction, while the confetti event puts free text in customAction.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

internal object AliasEvents {

    fun aliasInitiated(subscriptionAnalyticsName: String) = fennerelEvent {
        category = subscriptionAnalyticsName
        label = "Change alias"
        action = EventAction.INITIATED
    }

    /**
     * The text is appended as given, so text "party" yields customAction "Easter egg - party".
     */
    fun aliasConfetti(subscriptionAnalyticsName: String, text: String) = fennerelEvent {
        category = subscriptionAnalyticsName
        label = "Change alias"
        customAction = "Easter egg - $text"
    }

    fun aliasCompleted(subscriptionAnalyticsName: String) = fennerelEvent {
        category = subscriptionAnalyticsName
        label = "Change alias"
        action = EventAction.COMPLETED
    }

    /**
     * A null message falls back to "No message" for the error property.
     */
    fun aliasErrorEvent(subscriptionAnalyticsName: String, message: String?) = fennerelEvent {
        category = subscriptionAnalyticsName
        label = "Change alias"
        action = EventAction.ERROR
        properties = listOf(fennerelProperty {
            type = PropertyType.ERROR
            value = message ?: "No message"
        }
        )

    }
}
