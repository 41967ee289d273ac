/*
 * Serializable request pairing an msisdn with a top-up id whose serialized key is "id".
 */
package com.fennerel.domain.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivateFreeTopUpRequest(
    val msisdn: String,
    @SerialName("id") val topUpId: String,
)
