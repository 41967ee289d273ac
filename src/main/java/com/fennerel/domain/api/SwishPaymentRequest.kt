/*
 * Serializable request carrying payer and ocr strings plus a Double amount.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class SwishPaymentRequest(
    val payer: String,
    val ocr: String,
    val amount: Double
)
