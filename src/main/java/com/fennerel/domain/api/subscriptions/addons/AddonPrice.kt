/*
 * Holds an add-on price (amount, optional end date, optional original price and unit) and carries
 * it through JSON with kotlinx.serialization and through Android parcels. The parcel code
 * hand-writes and hand-reads the fields, so writeToParcel and createFromParcel must keep the same
 * order.
 */
package com.fennerel.domain.api.subscriptions.addons

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlin.math.roundToInt
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class AddonPrice(
    @Serializable(with = OffsetDateTimeSerializer::class)
    val endDate: OffsetDateTime? = null,
    val originalPrice: AddonOriginalPrice? = null,
    val value: Double,
    val unit: String? = null
) : Parcelable {
    /**
     * Not parcelled; it is recomputed from value in the constructor. roundToInt sends ties upward,
     * so 2.5 gives 3 and -2.5 gives -2, and it throws on NaN.
     */
    val valueRounded: Int = value.roundToInt()

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddonPrice> = object : Parcelable.Creator<AddonPrice> {
            override fun createFromParcel(parcel: Parcel): AddonPrice {
                return AddonPrice(
                    endDate = parcel.readSerializable() as OffsetDateTime?,
                    originalPrice = if (parcel.readInt() != 0) parcelableCreator<AddonOriginalPrice>().createFromParcel(parcel) else null,
                    value = parcel.readDouble(),
                    unit = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<AddonPrice?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order (endDate, flag, originalPrice, value, unit) must match the read order in
        // createFromParcel.
        parcel.writeSerializable(endDate as java.io.Serializable?)
        if (originalPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            originalPrice.writeToParcel(parcel, flags)
        }
        parcel.writeDouble(value)
        parcel.writeString(unit)
    }
}
