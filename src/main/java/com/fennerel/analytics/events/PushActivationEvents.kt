/*
 * Builds the onboarding push notification consent event; SCREEN and CATEGORY are public constants
 * callers can reuse.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.models.fennerelEvent

object PushActivationEvents {
    const val SCREEN = "Push Notification Activation - Onboarding"
    const val CATEGORY = "Configuration"
    fun onPushChoice(enabled: Boolean) = fennerelEvent {
        category = CATEGORY
        // A customAction string is set instead of an EventAction, and the label records the
        // choice.
        customAction = "Push Notification"
        label = if (enabled) "Allow" else "Disallow"
    }
}
