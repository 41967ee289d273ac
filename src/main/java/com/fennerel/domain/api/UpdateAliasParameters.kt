/*
 * Wraps a single alias name string in a kotlinx-serializable data class.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class UpdateAliasParameters(
    val aliasName: String,
)
