/*
 * Holds a benefit that is decoded from JSON or passed between Android components, and derives its
 * status flags from the raw active, ongoingOrder, allowedOperation and isProcessingTransaction
 * fields. Extension functions classify, search, deduplicate and rewrite lists of benefits for
 * display. The derived flags are set once at construction, so any state change must go through
 * copy, which recomputes them.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.AllowedOperationSerializer
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Benefit(
    val id: String?=null,
    val name: String,
    val longName: String? = null,
    val shortDescription: String? = null,
    val longDescription: String? = null,
    @SerialName("subscriptionId")
    val appliesToSubscriptionId: String? = null,
    val activeSubscriptionId: String? = null,
    val title: String,
    @Serializable(with = AllowedOperationSerializer::class)
    val allowedOperation: AllowedOperation? = null,
    val nextLevelData: NextLevelData? = null,
    val nextLevelSpeed: NextLevelSpeed? = null,
    val nextLevelSubscription: NextLevelSubscription? = null,
    val images: ArrayList<String>? = null,
    val orderUrl: String? = null,
    val activeFor: String? = null,
    val activatedBySelf: Boolean = false,
    val ongoingOrder: Boolean = false,
    val discount: String? = null,

    private val isProcessingTransaction: Boolean = false,

    private val active: Boolean = false
) : Parcelable {

    @IgnoredOnParcel
    val type by lazy { BenefitType.fromString(name) }

    // Derived state, serialized but not parceled
    @IgnoredOnParcel
    val isActive: Boolean = active && !ongoingOrder

    /**
     * A benefit that allows ORDER still cannot be ordered while a transaction is processing;
     * active and ongoingOrder are not checked here.
     */
    @IgnoredOnParcel
    val canOrder: Boolean = allowedOperation == AllowedOperation.ORDER && !isProcessingTransaction

    @IgnoredOnParcel
    val isActivatedByOtherFamilyMember: Boolean = isActive && !activatedBySelf

    /**
     * A raw active benefit can still count as in transaction, e.g. active=true, ongoingOrder=true
     * and isProcessingTransaction=true gives true, since isActive is false.
     */
    @IgnoredOnParcel
    val isInTransaction: Boolean = !isActive && isProcessingTransaction
}

fun Benefit.type() = BenefitType.values().find { this.name == it.id } ?: BenefitType.UNKNOWN

/**
 * An empty list gives Hide. With no active benefit, the result is Eligible if any entry allows
 * ORDER, else Ineligible. With an active benefit, the same ORDER check picks Changeable or
 * Unchangeable. That check may match the active benefit itself and ignores
 * isProcessingTransaction.
 */
fun List<Benefit>.eligibilityState(): EligibilityState {
    val activeGoodie = activeGoodie()

    return if (activeGoodie == null) {
        if (orderableGoodieExist()) EligibilityState.Eligible
        else {
            if (size > 0) EligibilityState.Ineligible else EligibilityState.Hide
        }
    } else {
        if (orderableGoodieExist()) EligibilityState.Changeable(activeGoodie)
        else EligibilityState.Unchangeable(activeGoodie)
    }
}

fun List<Benefit>.activeGoodie(): Benefit? {
    return find { it.isActive }
}

fun List<Benefit>.activeGoodies(): List<Benefit> {
    return filter { it.isActive }
}

fun List<Benefit>.hasActiveGoodie(): Boolean = any { it.isActive }

fun List<Benefit>.positionOfActiveGoodie(): Int? {
    return if (activeGoodie() == null) {
        null
    } else {
        indexOfFirst { it.isActive }
    }
}

private fun List<Benefit>.orderableGoodieExist(): Boolean = any { it.allowedOperation == AllowedOperation.ORDER }

/**
 * A null list yields only the info item, and positions past the end append it, e.g. position 5 on
 * three benefits inserts at index 3.
 */
fun List<Benefit>?.addInfoBox(text: String, position: Int = 0): List<Any> {
    val items = mutableListOf<Any>()

    this?.run {
        items.addAll(this)
    }

    // Clamp the insert position to the number of benefits
    items.add(minOf(position, this?.size ?: 0), InfoItem(text))

    return items
}

/**
 * Both sorts are stable, so ORDER-capable benefits come first and active ones come first within
 * each group; distinctBy then keeps that preferred entry for each name.
 */
fun List<Benefit>.unique(): List<Benefit> =
    asSequence()
        .sortedByDescending { it.isActive }
        .sortedByDescending { benefit -> benefit.allowedOperation == AllowedOperation.ORDER }
        .distinctBy { it.name }
        .toList()

fun List<Benefit>.removeInactiveGoodies(): List<Benefit> =
    asSequence()
        .filter { it.allowedOperation == AllowedOperation.ORDER || it.isActive }
        .toList()


/**
 * copy reruns the constructor, so canOrder becomes false for every entry.
 */
fun List<Benefit>.allToAllowedOperationNone(): List<Benefit> =
    asSequence()
        .map { it.copy(allowedOperation = AllowedOperation.NONE) }
        .toList()

fun List<Benefit>.allToInactive(): List<Benefit> =
    asSequence()
        .map { it.copy(active = false) }
        .toList()
