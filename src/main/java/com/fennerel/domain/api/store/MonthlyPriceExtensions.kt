/*
 * Derives discount presence and whole-number prices from MonthlyPrice; roundToInt rounds halves
 * up, so 9.5 gives 10.
 */
@file:JvmName("MonthlyPriceKt")

package com.fennerel.domain.api.store

import kotlin.math.roundToInt

fun MonthlyPrice.isDiscounted(): Boolean = discounted != null

val MonthlyPrice.discountedRounded: Int?
    get() = discounted?.roundToInt()

val MonthlyPrice.regularRounded: Int
    get() = regular.roundToInt()
