/*
 * Per-id display flags for a subscription; both default to shown.
 */
package com.fennerel.domain

data class SubscriptionVisibility(
    val id: String,
    var show: Boolean = true,
    var showFamily: Boolean = true
)
