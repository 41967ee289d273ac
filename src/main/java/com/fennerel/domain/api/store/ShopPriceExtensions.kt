/*
 * Derives price flags; a price counts as discounted when either its monthly or one-time part is.
 */
@file:JvmName("ShopPriceKt")

package com.fennerel.domain.api.store

/**
 * A regular amount of zero or below counts as no monthly charge.
 */
val ShopPrice.hasMonthlyPrice: Boolean
    get() = monthly.regular > 0.0

fun ShopPrice.isDiscounted(): Boolean =
    monthly.isDiscounted() || oneTime.isDiscounted
