/*
 * Holds a commitment length and unit, converting it to a java.time.Period from which a whole-month
 * count is derived.
 */
package com.fennerel.domain.api.store

import android.os.Parcelable
import com.fennerel.domain.TimeDurationUnit
import com.fennerel.domain.kotlinx_serializer.TimeDurationUnitSerializer
import java.time.Period
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class CommitmentTime(
    val length: Int,
    @Serializable(with = TimeDurationUnitSerializer::class)
    val unit: TimeDurationUnit
) : Parcelable {
    // Unknown units are treated as days.
    fun asPeriod(): Period {
        val (days, months, years) = when (unit) {
            TimeDurationUnit.DAYS -> Triple(length, 0, 0)
            // A length of 2 becomes 14 days with no months.
            TimeDurationUnit.WEEKS -> Triple(length * 7, 0, 0)
            TimeDurationUnit.MONTHS -> Triple(0, length, 0)
            TimeDurationUnit.YEARS -> Triple(0, 0, length)
            TimeDurationUnit.UNKNOWN -> Triple(length, 0, 0)
        }
        return Period.of(years, months, days)
    }

    /**
     * toTotalMonths counts years times 12 plus months and drops days, so 2 YEARS gives 24, while
     * any DAYS or WEEKS give 0.
     */
    val months: Int get() {
        return asPeriod().toTotalMonths().toInt()
    }
}
