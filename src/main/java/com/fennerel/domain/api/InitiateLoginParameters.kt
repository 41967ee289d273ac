/*
 * Serializable login input whose username and password both default to null, so either may be
 * omitted.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class InitiateLoginParameters(
    val username: String? = null,
    val password: String? = null
)
