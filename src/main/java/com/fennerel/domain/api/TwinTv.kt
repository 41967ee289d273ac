/*
 * Holds two string codes in a kotlinx-serializable data class that is compared by both fields.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class TwinTv(
    val identificationCode: String,
    val controlCode: String
)
