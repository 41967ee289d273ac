/*
 * Represents a price with an optional end date, an optional original price and a discount flag,
 * usable with kotlinx serialization and Android parcelling. writeToParcel and CREATOR must keep
 * the same field order, and a nested original price recurses through the same pair.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.TimePeriod
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

@Serializable
data class Price(
    val value: Double,
    @Serializable(with = OffsetDateTimeSerializer::class)
    val endDate: OffsetDateTime? = null,
    val originalPrice: Price? = null,
    val infiniteDiscount: Boolean? = false
) : Parcelable {

    /**
     * Rounds to the nearest integer, with ties going upward: 2.5 gives 3 and 2.4 gives 2.
     */
    val valueRounded get() = value.roundToInt()

    val isDiscounted get() = value != originalPrice?.value

    /**
     * Null when endDate is null; otherwise the date is formatted by TimePeriod.
     */
    val endDateString_yyy_MM_dd get() = endDate?.let { TimePeriod(it).simpleDate }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(value)
        parcel.writeSerializable(endDate)
        // Each nullable field gets a 0/1 presence marker before its data. For example, Price(5.0)
        // writes 5.0, null, 0, 1, 0.
        if (originalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalPrice.writeToParcel(parcel, flags)
        }
        if (infiniteDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (infiniteDiscount) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel): Price {
                // Arguments evaluate left to right, so the reads follow the write order exactly.
                return Price(
                    parcel.readDouble(),
                    parcel.readSerializable() as OffsetDateTime?,
                    if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<Price?> {
                return arrayOfNulls(size)
            }
        }
    }

}
