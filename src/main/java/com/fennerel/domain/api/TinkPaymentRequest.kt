/*
 * Serializable request body pairing an OCR reference string with a Double amount.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class TinkPaymentRequest(
    val ocr: String,
    val amount: Double
)
