/*
 * Serializable record pairing a key with its sv and en strings.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class Translation(
    val key: String,
    val sv: String,
    val en: String,
)
