/*
 * Holds a free top up's order transaction (id, start and end epoch millis, activation flag),
 * serializable with kotlinx.serialization and Parcelable by hand; new1minTransaction builds one
 * from a FreeTopUp using timePeriodMinutes(1L).
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.details_page.OrderTransaction
import com.fennerel.domain.details_page.timePeriodMinutes
import kotlinx.serialization.Serializable

/**
 * Order transaction of a free top up.
 * @param isActivated - whether the free top up is activated.
 */
@Serializable
data class FreeTopUpTransaction(
    override val id: String,
    override val transactionStartEpochMillis: Long,
    override val transactionEndEpochMillis: Long,
    val isActivated: Boolean
): OrderTransaction, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes fields in the same order that createFromParcel reads them; the flag is stored as 1 or
     * 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeLong(transactionStartEpochMillis)
        writeLong(transactionEndEpochMillis)
        writeInt(if (isActivated) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreeTopUpTransaction> {

            // Reads in write order; a null id fails on !!, and any nonzero int means activated.
            override fun createFromParcel(p: Parcel) = FreeTopUpTransaction(
                id = p.readString()!!,
                transactionStartEpochMillis = p.readLong(),
                transactionEndEpochMillis = p.readLong(),
                isActivated = p.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<FreeTopUpTransaction?>(size)
        }

        fun new1minTransaction(freeTopUp: FreeTopUp, isActivated: Boolean): FreeTopUpTransaction {
            // Destructures the pair returned by timePeriodMinutes(1L) into start and end; the id
            // is copied from freeTopUp.
            val (startTime, endTime) = timePeriodMinutes(1L)
            return FreeTopUpTransaction(
                id = freeTopUp.id,
                transactionStartEpochMillis = startTime,
                transactionEndEpochMillis = endTime,
                isActivated = isActivated
            )
        }
    }
}
