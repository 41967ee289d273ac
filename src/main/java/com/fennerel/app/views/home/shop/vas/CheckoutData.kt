/*
 * Checkout summary: cost lines plus an optional email and number.
 */
package com.fennerel.app.views.home.shop.vas

data class CheckoutData(
    val costBreakdown: List<CostBreakdown>,
    val email: String?,
    val number: String?,
)
