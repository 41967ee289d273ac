/*
 * Holds one code length as an integer, serializable with kotlinx.serialization.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class AddNumberCodeLength(
    val codeLength: Int,
)
