/*
 * Serializable data holder that wraps a single string value.
 */
package com.fennerel.domain.debug

import kotlinx.serialization.Serializable

@Serializable
data class DebugSubscriptionFilter(
    val value: String,
)
