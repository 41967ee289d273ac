/*
 * Holds a one-time price with an optional discounted amount, and can be passed through Android
 * Parcels. Its Parcel layout is a presence flag (0 or 1), then the discounted double only when the
 * flag is 1, then regular. Unlike the MonthlyPrice extensions, the discount flag and rounded
 * values here are properties set once at construction.
 */
package com.fennerel.domain.api.store

import android.os.Parcel
import android.os.Parcelable
import kotlin.math.roundToInt
import kotlinx.serialization.Serializable

@Serializable
data class OneTimePrice(
    val discounted: Double? = null,
    val regular: Double,
) : Parcelable {

    /**
     * The parcel never writes these values, so they are rebuilt from discounted and regular after
     * each read.
     */
    val isDiscounted: Boolean = discounted != null
    val discountedRounded: Int? = discounted?.roundToInt()
    val regularRounded: Int = regular.roundToInt()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OneTimePrice> =
            object : Parcelable.Creator<OneTimePrice> {
                override fun createFromParcel(parcel: Parcel): OneTimePrice {
                    return OneTimePrice(
                        discounted = if (parcel.readInt() == 0) null else parcel.readDouble(),
                        regular = parcel.readDouble(),
                    )
                }

                override fun newArray(size: Int): Array<OneTimePrice?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must keep the order createFromParcel reads: flag, optional discounted, regular.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (this.discounted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.discounted)
        }
        parcel.writeDouble(this.regular)
    }
}
