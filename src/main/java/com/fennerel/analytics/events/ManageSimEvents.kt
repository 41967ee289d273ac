/*
 * Builds cancel events for managing a SIM; lock and unlock share category and action and differ
 * only by label.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.models.fennerelEvent

object ManageSimEvents {
    private const val CATEGORY = "Manage sim"

    fun manageSimLockCancel() =
        fennerelEvent {
            category = CATEGORY
            label = "Lock"
            action = EventAction.CANCEL
        }

    fun manageSimUnlockCancel() =
        fennerelEvent {
            category = CATEGORY
            label = "Unlock"
            action = EventAction.CANCEL
        }
}
