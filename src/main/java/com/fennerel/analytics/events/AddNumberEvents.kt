/*
 * Supplies the views and events for the add-number flow, every event using the "Subscription
 * management" category and the label "Add number". Screens come back as FennerelView objects named
 * by step, while events are assembled in a fennerelEvent builder block. Most events set a standard
 * EventAction, but the resend and code-entry method events put free text in customAction instead.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.FennerelView
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

internal object AddNumberEvents {
    private const val CATEGORY = "Subscription management"

    fun screenSendCode() : FennerelView = FennerelView(name = "Add number - Send code")

    fun screenEnterCode() : FennerelView = FennerelView(name = "Add number - Enter code")

    fun addNumberClick() : FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        action = EventAction.CLICK
    }

    fun addNumberInitiated(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        action = EventAction.INITIATED
    }


    fun addNumberStep2Resend(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        customAction = "Step 2 - Resend the code"
    }

    fun addNumberCompleted(): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        action = EventAction.COMPLETED
    }

    /**
     * A null message is reported as "No message", so the error property always receives a non-null
     * value.
     */
    fun addNumberErrorEvent(message: String?): FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        action = EventAction.ERROR
        properties = listOf(fennerelProperty {
                type = PropertyType.ERROR
                value = message ?: "No message"
            }
        )
    }

    /**
     * Records how the code was entered: isPasted true gives "Step 2 - Pasted", and false gives
     * "Step 2 - Manual".
     */
    fun addNumberStep2Method(isPasted: Boolean) : FennerelEvent = fennerelEvent {
        category = CATEGORY
        label = "Add number"
        customAction = "Step 2 - ${if(isPasted) "Pasted" else "Manual"}"
    }
}
