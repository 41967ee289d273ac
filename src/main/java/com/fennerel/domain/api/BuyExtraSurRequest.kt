/*
 * Serializable purchase request whose bundleID is encoded and decoded under the key "id".
 */
package com.fennerel.domain.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BuyExtraSurRequest(
    val msisdn: String,
    @SerialName("id")
    val bundleID: String
)
