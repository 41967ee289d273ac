/*
 * A pair of strings, name and value, serializable by kotlinx and by Java serialization.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class CostDetail(
    val name: String,
    val value: String
): java.io.Serializable
