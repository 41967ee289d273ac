/*
 * Holds a reopen transaction as an id plus start and end times in epoch milliseconds, and can be
 * passed as a Parcelable or through kotlinx serialization. The companion factory builds one for a
 * five-minute window.
 */
package com.fennerel.domain

import android.os.Parcelable

import com.fennerel.domain.details_page.OrderTransaction
import com.fennerel.domain.details_page.timePeriodMinutes

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class ReopenTransaction(
    override val id: String,
    override val transactionStartEpochMillis: Long,
    override val transactionEndEpochMillis: Long,
) : OrderTransaction, Parcelable {
    companion object {
        /**
         * The id comes from the invoice setting, and start and end come from the pair returned by
         * timePeriodMinutes(5L).
         */
        fun new5minTransaction(invoiceSetting: InvoiceSetting): ReopenTransaction {
            val timePeriod = timePeriodMinutes(5L)
            val transactionStartEpochMillis = timePeriod.first
            val transactionEndEpochMillis = timePeriod.second
            val id = invoiceSetting.id
            return ReopenTransaction(
                id = id,
                transactionStartEpochMillis = transactionStartEpochMillis,
                transactionEndEpochMillis = transactionEndEpochMillis
            )
        }
    }

    /**
     * This value is lazy and left out of the parcel, so it is recomputed from the two timestamps
     * after unparceling.
     */
    @IgnoredOnParcel
    val durationMillis by lazy {
        transactionEndEpochMillis - transactionStartEpochMillis
    }
}
