/*
 * Serializable result carrying a single required id string.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class OrderResult(
    val id: String,
)
