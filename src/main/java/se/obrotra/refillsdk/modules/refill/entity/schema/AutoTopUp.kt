/*
 * Serializable automatic top-up record whose next top-up date is kept as a raw string and turned
 * into a Date only when asked.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import java.util.Date
import kotlinx.serialization.Serializable
import se.obrotra.refillsdk.common.Util

@Serializable
data class AutoTopUp(
    val id: String,
    val remainingTopupOrders: Int?,
    val requiredTopupOrders: Int?,
    val phoneId: String?,
    val customerId: Int?,
    val amount: Float?,
    val pricePlanEntryUuid: String?,
    val priceplanEntryName: String?,
    internal val nextTopupDate: String?,
    val phoneNumber: String?,
    val order: Int?,
    val isAnonymous: Boolean?,
    val selectPaymentMethodURL: String?,
    val refillOrderId: String?,
    val reference: String?,
    val earnedPoints: Int?,
    val subscriptionId: String?,
    val isActive: Boolean?,
) {
    /**
     * Returns null when no date string is present; otherwise it parses through
     * Util.getDateFromBackendString on every call, with no cached result.
     */
    fun getNextTopUpDateAt(): Date? = nextTopupDate?.let { Util.getDateFromBackendString(it) }
}
