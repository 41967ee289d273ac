/*
 * Top-up request for a phone number and product reference, with optional amount and pointsAmount.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class TopUpRequest(
    val phoneNumber: String,

    val productReference: String,

    val amount: Float? = null,

    val pointsAmount: Int? = null
)
