/*
 * Builds analytics events for a screen where data is either limited or distributed. Every factory
 * picks the category from the isLimitable flag and builds the label from the screen name, so one
 * screen reports under one of two categories. Each call returns a new event for one user step,
 * such as opening, clicking, switching or a save outcome, and no state is kept between calls.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty

object DistributeDataEvents {
    fun limitOrDistributionCancelEvent(
        isLimitable: Boolean,
        screenName: String
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            // The label is the screen name plus " - Cancel", so "Settings" gives "Settings -
            // Cancel".
            label = String.format("%s - Cancel", screenName)
            action = EventAction.CLICK
        }
    }

    fun limitOrDistributionNoChangeEvent(
        isLimitable: Boolean,
        screenName: String
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            // No-change, completed, error and init events all share the " - Save" label, so only
            // their action tells them apart.
            label = String.format("%s - Save", screenName)
            action = EventAction.NO_CHANGE
        }
    }

    fun limitOrDistributionCompletedEvent(
        isLimitable: Boolean,
        screenName: String
    ): FennerelEvent {
        return fennerelEvent {
            // Only this factory sets eventName, choosing one of two names by the same flag that
            // picks the category.
            eventName = if (isLimitable) "data_limit_complete" else "data_distribute_complete"
            category = if (isLimitable) "Limit data" else "Data distribution"
            label = String.format("%s - Save", screenName)
            action = EventAction.COMPLETED
        }
    }

    fun limitOrDistributionErrorEvent(
        isLimitable: Boolean,
        screenName: String,
        errorMessage: String?
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            label = String.format("%s - Save", screenName)
            action = EventAction.ERROR
            properties = listOf(
                fennerelProperty {
                    type = PropertyType.ERROR
                    // A null message is replaced with fixed text, so the error property always
                    // carries a value.
                    value = errorMessage ?: "No error message"
                }
            )
        }
    }

    fun limitOrDistributeDataSwitch(
        isLimitable: Boolean,
        screenName: String,
        isSwitchOn: Boolean
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            label = screenName
            // The switch state is sent as "On" or "Off" text in customAction rather than as an
            // EventAction value.
            customAction = if (isSwitchOn) "On" else "Off"
        }
    }

    fun limitOrDistributeDataClicked(
        isLimitable: Boolean,
        screenName: String
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            // The label is the bare screen name, with no " - Save" or " - Cancel" suffix.
            label = screenName
            action = EventAction.CLICK
        }
    }

    fun limitOrDistributeInit(
        isLimitable: Boolean,
        screenName: String
    ): FennerelEvent {
        return fennerelEvent {
            category = if (isLimitable) "Limit data" else "Data distribution"
            label = String.format("%s - Save", screenName)
            action = EventAction.INITIATED
        }
    }
}
