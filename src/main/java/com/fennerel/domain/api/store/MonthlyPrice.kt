/*
 * Holds a monthly price with an optional discounted amount and discount time, and can be passed
 * through Android Parcels as well as kotlinx serialization. writeToParcel and CREATOR must use the
 * same field order: each nullable field has an int flag before it (0 for null, 1 for present), and
 * regular comes last.
 */
package com.fennerel.domain.api.store

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class MonthlyPrice(
    val discountTime: Int? = null,
    val discounted: Double? = null,
    val regular: Double,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MonthlyPrice> =
            object : Parcelable.Creator<MonthlyPrice> {
                override fun createFromParcel(parcel: Parcel): MonthlyPrice {
                    // Reads mirror writeToParcel, and each flag decides whether a value follows;
                    // flags 0 and 1, then 9.5 and 12.0, give discountTime null, discounted 9.5 and
                    // regular 12.0.
                    return MonthlyPrice(
                        discountTime = if (parcel.readInt() == 0) null else parcel.readInt(),
                        discounted = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        regular = parcel.readDouble(),
                    )
                }

                override fun newArray(size: Int): Array<MonthlyPrice?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null writes only the flag, so the reader must check it before reading a value.
        if (this.discountTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(this.discountTime)
        }
        if (this.discounted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.discounted)
        }
        parcel.writeDouble(this.regular)
    }
}
