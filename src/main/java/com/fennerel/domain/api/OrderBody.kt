/*
 * Serializable order data: offer and product ids plus email and phone, all required strings.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class OrderBody(
    val offerId: String,
    val productId: String,
    val email: String,
    val phoneNumber: String,
)
