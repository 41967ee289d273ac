/*
 * Holds one identifier string, serializable with kotlinx.serialization for transport.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class AddNumberIdentifier(
    val identifier: String
)
