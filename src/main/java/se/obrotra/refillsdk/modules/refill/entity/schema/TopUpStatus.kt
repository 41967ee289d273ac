/*
 * Holds a top-up's payment and refill order ids, finished and success flags, and an optional
 * reference and article, serializable through kotlinx.serialization.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class TopUpStatus(
    val paymentOrderId: String,
    val refillOrderId: String,
    val finished: Boolean,
    val success: Boolean,
    val reference: String?,
    val article: Article?,
)
