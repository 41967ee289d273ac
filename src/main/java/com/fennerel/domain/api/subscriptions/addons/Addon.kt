/*
 * Models a subscription add-on that kotlinx.serialization can decode and that Android can pass
 * between components as a Parcelable. The hand-written Creator reads fields in exactly the order
 * writeToParcel writes them, so the two must change together. Each nullable nested object is
 * preceded by an int flag, 0 for null and 1 for present, and enums travel as their name strings.
 */
package com.fennerel.domain.api.subscriptions.addons

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.details_page.AddonTransaction
import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Addon(
    val active: Boolean,
    @Serializable(OffsetDateTimeSerializer::class) val activeToDate: OffsetDateTime? = null,
    val description: String,
    val id: String,
    val longDescription: String? = null,
    val name: String,
    val price: AddonPrice? = null,
    val transaction: AddonTransaction? = null,
    val priceType: PriceType,
    val allowedOperation: AllowedOperation,
    val linkGroupKey: String? = null
) : Parcelable {

    @Serializable
    enum class PriceType {
        @SerialName("ONE_TIME")
        ONE_TIME,
        @SerialName("MONTHLY")
        MONTHLY,
        UNKNOWN
    }

    @Serializable
    enum class AllowedOperation {
        @SerialName("ORDER")
        ORDER,
        @SerialName("CANCEL")
        CANCEL,
        @SerialName("NONE")
        NONE
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Addon> = Creator()
    }

    class Creator : Parcelable.Creator<Addon> {
        /**
         * Reads must mirror the order in writeToParcel: for example, a null price is written as
         * the flag 0 alone, so the reader skips AddonPrice and the next int it reads is the
         * transaction flag.
         */
        override fun createFromParcel(parcel: Parcel) = Addon(
            active = parcel.readInt() != 0,
            activeToDate = parcel.readSerializable() as OffsetDateTime?,
            description = parcel.readString()!!,
            id = parcel.readString()!!,
            longDescription = parcel.readString(),
            name = parcel.readString()!!,
            price = if (parcel.readInt() == 0) null else AddonPrice.CREATOR.createFromParcel(parcel),
            transaction = if (parcel.readInt() == 0) null else parcelableCreator<AddonTransaction>().createFromParcel(parcel),
            priceType = PriceType.valueOf(parcel.readString()!!),
            allowedOperation = AllowedOperation.valueOf(parcel.readString()!!),
            linkGroupKey = parcel.readString()
        )

        override fun newArray(size: Int): Array<Addon?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (active) 1 else 0)
        // Java serialization handles the null case itself, so no presence flag precedes this
        // value.
        parcel.writeSerializable(activeToDate)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(longDescription)
        parcel.writeString(name)
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        if (transaction == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            transaction.writeToParcel(parcel, flags)
        }
        // Enums are written by name, and valueOf on the reading side throws if the name is not a
        // constant of that enum.
        parcel.writeString(priceType.name)
        parcel.writeString(allowedOperation.name)
        parcel.writeString(linkGroupKey)
    }
}
