/*
 * Serializable request body with a required benefit name and a nullable id.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class ActivateBenefitRequest(
    val id: String?,
    val name: String
)
