/*
 * Records the start and end times of a benefit order as a serializable, parcelable
 * OrderTransaction, with a factory for fixed 15-minute windows.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcelable
import com.fennerel.domain.details_page.OrderTransaction
import com.fennerel.domain.details_page.timePeriodMinutes
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class BenefitTransaction(
        override val id: String,
        override val transactionStartEpochMillis: Long,
        override val transactionEndEpochMillis: Long
) : OrderTransaction, Parcelable {

    @IgnoredOnParcel
    val durationMillis: Long by lazy { transactionEndEpochMillis - transactionStartEpochMillis }

    companion object {
        fun new15minTransaction(benefit: Benefit): BenefitTransaction {
            val (startTime, endTime) = timePeriodMinutes(15)
            // Falls back to the benefit name when the benefit has no id, so the transaction still
            // gets a key.
            val benefitId = benefit.id ?: benefit.name

            return BenefitTransaction(benefitId, startTime, endTime)
        }
    }
}
