/*
 * Wraps the list of decoded Insurance records from a response body.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class InsuranceResp(
    val insurances: List<Insurance>
)
