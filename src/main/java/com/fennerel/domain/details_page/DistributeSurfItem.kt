/*
 * Pairs an optional text resource ID with a click callback.
 */
package com.fennerel.domain.details_page

data class DistributeSurfItem(
    val textResId: Int? = null,
    val action: () -> Unit
)
