/*
 * A serializable top-up record in which every field except id may be null; createdAt converts the
 * raw created string into a Date each time it is read.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date

import kotlinx.serialization.Serializable

import se.obrotra.refillsdk.common.Util

@Serializable
data class TopUp(
    val id: String,
    val originalAmount: Double?,
    val debitAmount: Double?,
    internal val created: String?,
    val pricePlan: String?,
    val reference: String?,
    val success: Boolean?,
    val currency: String?,
    val receiptEnabled: Boolean?,
    val phoneNumber: String?,
    val paymentMethod: String?,
    val resultMessage: String?,
    val autoBonus: Boolean?,
    val finished: Boolean?,
    val type: String?,
    val articleId: String?,
    val pricePlanEntryName: String?,
    val pointsEarned: String?,
    val pointsUsed: String?
) {
    /**
     * It has no backing field, so serialization leaves it out, and it is parsed again on every
     * access rather than cached.
     */
    val createdAt: Date?
        get() {
            // A null created returns null without calling Util.
            return created?.let { Util.getDateFromBackendString(it, true) }
        }
}
