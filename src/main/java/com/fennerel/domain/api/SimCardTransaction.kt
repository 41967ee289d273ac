/*
 * A SIM card transaction with a lock status and a time window, usable as an OrderTransaction,
 * serializable with kotlinx.serialization and passable between Android components as a Parcelable.
 */
package com.fennerel.domain.api

import android.os.Parcelable

import com.fennerel.domain.details_page.OrderTransaction
import com.fennerel.domain.details_page.timePeriodMinutes

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class SimCardTransaction(
    override val id: String,
    override val transactionStartEpochMillis: Long,
    override val transactionEndEpochMillis: Long,
    val status: SimCardTransactionStatus,
) : OrderTransaction, Parcelable {
    companion object {
        /**
         * The msisdn becomes the transaction id; start and end are destructured from the pair that
         * timePeriodMinutes(4) returns.
         */
        fun new4minTransaction(msisdn: String, status: SimCardTransactionStatus): SimCardTransaction {
            val (start, end) = timePeriodMinutes(4)
            return SimCardTransaction(
                id = msisdn,
                transactionStartEpochMillis = start,
                transactionEndEpochMillis = end,
                status = status,
            )
        }
    }
}
