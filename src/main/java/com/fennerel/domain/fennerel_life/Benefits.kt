package com.fennerel.domain.fennerel_life

import com.fennerel.domain.extensions.replace
import java.time.OffsetDateTime
import java.util.Calendar

val Benefits.isEligible: Boolean
    get() = benefits?.eligibilityState() is EligibilityState.Eligible ||
            goodiesLevelTwo?.eligibilityState() is EligibilityState.Eligible

fun Benefits.hasActiveGoodie(): Boolean =
    benefits?.hasActiveGoodie() == true || goodiesLevelTwo?.hasActiveGoodie() == true

/**
 * Builds the cached state after activating a goodie: every goodie on its level becomes inactive
 * with no allowed operation, and the given one is swapped in as active.
 */
fun Benefits.activateForCache(
    goodie: Benefit,
    cacheAtTime: Long = Calendar.getInstance().timeInMillis,
    changeDate: OffsetDateTime = OffsetDateTime.now().plusDays(30)
): Benefits {
    val activeGoodie = goodie.copy(allowedOperation = AllowedOperation.NONE, isActive = true)
    val isLevelOne = benefits?.any { it.id == goodie.id } ?: false
    val isLevelTwo = goodiesLevelTwo?.any { it.id == goodie.id } ?: false

    // Level one is checked first, so an id found in both lists updates only level one; an id in
    // neither returns this unchanged.
    return when {
        isLevelOne -> {
            copy(
                changeDate = changeDate,
                benefits = benefits?.allToAllowedOperationNone()
                    ?.allToInactive()?.replace(activeGoodie) { it.id == activeGoodie.id }
            )
        }
        isLevelTwo -> {
            copy(
                changeDateLevelTwo = changeDate,
                goodiesLevelTwo = goodiesLevelTwo
                    ?.allToAllowedOperationNone()
                    ?.allToInactive()?.replace(activeGoodie) { it.id == activeGoodie.id }
            )
        }
        else -> this
    }
}
