/*
 * Reports whether any categorised consent needs a reminder.
 */
package com.fennerel.domain.consent

/**
 * A null receiver or null categories gives false, and needsReminder must be exactly true.
 */
public fun Consents?.hasReminders(): Boolean {
    return this?.categories?.any { category ->
        (category.consents)
            .any { consent ->
                consent.needsReminder == true
            }
    } ?: false
}
