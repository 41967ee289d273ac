/*
 * Holds a customer's benefits on two levels, each with its own change date and ineligibility
 * cause, and derives from them what can be shown, ordered or marked active. The extension
 * functions below check eligibility across both levels, and activateForCache returns a copy in
 * which one chosen benefit is the only active one on its level.
 */
package com.fennerel.domain.fennerel_life

import com.fennerel.domain.extensions.daysBetween
import com.fennerel.domain.extensions.replace
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import java.util.Calendar
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Benefits(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val changeDate: OffsetDateTime? = null,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val changeDateLevelTwo: OffsetDateTime? = null,
    val ineligibilityCause: IneligibilityCause? = null,
    val ineligibilityCauseLevelTwo: IneligibilityCause? = null,
    @SerialName("goodies")
    val benefits: List<Benefit>? = null,
    val goodiesLevelTwo: List<Benefit>? = null,
    val hasActiveTransaction: Boolean = false,
    val family: List<String>? = null
) {

    /**
     * Keeps orderable benefits plus inactive ones in a transaction and puts in-transaction ones
     * first, since "1" sorts before "2". Then it keeps the first of each type, so an
     * in-transaction MORE_DATA entry wins over an orderable MORE_DATA entry.
     */
    val availableBenefits by lazy {
        (this.benefits?.filter {
            it.canOrder || (!it.isActive && it.isInTransaction)
        }?.sortedBy {
            if (it.isInTransaction) {
                "1"
            } else {
                "2"
            }
        }
            ?.distinctBy { it.type }) ?: listOf()
    }
    val activeBenefits by lazy {
        this.benefits?.filter { it.isActive } ?: listOf()
    }

    /**
     * Computed once at construction, so it forces activeBenefits right away.
     */
    val hasActive = activeBenefits.any()

    val canOrder by lazy {
        // Needs at least one orderable benefit, no cause, no open transaction, and a change date
        // that is absent or zero days away.
        !benefits.isNullOrEmpty() && benefits.any { it.canOrder } && ineligibilityCause == null && !hasActiveTransaction && (daysUntilChange == null || daysUntilChange == 0)
    }

    /**
     * Null unless changeDate lies in the future.
     */
    val daysUntilChange: Int? = if (changeDate?.isAfter(OffsetDateTime.now()) == true) {
        val time = OffsetDateTime.now()
        time.daysBetween(changeDate.toLocalDate()).toInt()
    } else null

    fun getBenefitForSubscription(subscriptionId: String): Benefit? {
        return benefits?.firstOrNull { it.activeSubscriptionId == subscriptionId }
    }

    /**
     * A null cause counts as having both broadband and mobile.
     */
    val hasBroadband =
        ineligibilityCause != IneligibilityCause.NOT_BB_CUSTOMER && ineligibilityCause != IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER
    val hasMobile =
        ineligibilityCause != IneligibilityCause.NOT_MOBILE_CUSTOMER && ineligibilityCause != IneligibilityCause.NOT_BB_NOT_MOBILE_CUSTOMER
    val hasFamily = !family.isNullOrEmpty()
}

/**
 * A missing level list counts as not eligible.
 */
fun Benefits.isEligible(): Boolean
    = benefits?.eligibilityState() is EligibilityState.Eligible ||
            goodiesLevelTwo?.eligibilityState() is EligibilityState.Eligible

fun Benefits.hasActiveGoodie(): Boolean =
    benefits?.hasActiveGoodie() == true || goodiesLevelTwo?.hasActiveGoodie() == true

fun Benefits.activateForCache(
    goodie: Benefit,
    cacheAtTime: Long = Calendar.getInstance().timeInMillis,
    changeDate: OffsetDateTime = OffsetDateTime.now().plusDays(30)
): Benefits {
    val activeGoodie = goodie.copy(allowedOperation = AllowedOperation.NONE, active = true)
    // Level one is checked first, so an id found on both levels only updates level one; an id
    // found on neither returns this unchanged.
    val isLevelOne = benefits?.any { it.id == goodie.id } ?: false
    val isLevelTwo = goodiesLevelTwo?.any { it.id == goodie.id } ?: false

    return when {
        isLevelOne -> {
            // Every benefit on the level is first set to inactive with no allowed operation, then
            // the active copy is put in by matching id.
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
