package com.fennerel.domain.fennerel_life

fun Benefit.type() = BenefitType.values().find { this.name == it.id } ?: BenefitType.UNKNOWN

/**
 * Only the first active benefit is reported; an empty list hides the section, while a non-empty
 * list with nothing active or orderable is Ineligible.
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
 * A null list yields just the info item; a position past the end appends it.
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
 * Sorts are stable, so the later sort wins: orderable benefits come first, active ones lead within
 * each group, and distinctBy keeps that first benefit per name.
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


fun List<Benefit>.allToAllowedOperationNone(): List<Benefit> =
    asSequence()
        .map { it.copy(allowedOperation = AllowedOperation.NONE) }
        .toList()

fun List<Benefit>.allToInactive(): List<Benefit> =
    asSequence()
        .map { it.copy(isActive = false) }
        .toList()
