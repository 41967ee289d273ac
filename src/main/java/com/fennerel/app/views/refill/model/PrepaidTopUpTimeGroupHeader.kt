/*
 * Carries a single title string as an immutable value with data-class equality.
 */
package com.fennerel.app.views.refill.model

data class PrepaidTopUpTimeGroupHeader(
    val title: String
)
