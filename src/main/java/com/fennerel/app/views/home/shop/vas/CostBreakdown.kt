/*
 * One titled cost line of a checkout summary, with the cost held as text.
 */
package com.fennerel.app.views.home.shop.vas

data class CostBreakdown(
    val title: String,
    val cost: String,
)
