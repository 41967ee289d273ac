/*
 * Serializable request holding id-and-limit items; the list itself may be null.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionLimitRequest(
    val distribution: List<SubscriptionLimitItem>?
)
