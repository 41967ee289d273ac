/*
 * Records an addon order's start and end times in epoch milliseconds and its status, and can be
 * parcelled or serialized; the companion builds one from an Addon.
 */
package com.fennerel.domain.details_page

import android.os.Parcelable

import com.fennerel.domain.api.subscriptions.addons.Addon

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class AddonTransaction(
    override val id: String,
    override val transactionStartEpochMillis: Long,
    override val transactionEndEpochMillis: Long,
    val status: AddonTransactionStatus,
) : OrderTransaction, Parcelable {

    companion object {
        /**
         * The new transaction reuses the addon's id and spans the five-minute period returned by
         * timePeriodMinutes.
         */
        fun new5minTransaction(addon: Addon, status: AddonTransactionStatus): AddonTransaction {
            val (startMillis, endMillis) = timePeriodMinutes(5)
            return AddonTransaction(addon.id, startMillis, endMillis, status)
        }
    }
}
