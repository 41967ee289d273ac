/*
 * Pairs a product name with its reference, serializable through the kotlinx.serialization plugin.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class Article(val productName: String, val productReference: String)
