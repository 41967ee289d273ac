/*
 * Holds a notice period as a unit count, a unit string and optional text, serialized by kotlinx
 * and parcelled by hand. writeToParcel and CREATOR must handle the three fields in the same order:
 * count, unit, text.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CancelNoticePeriod(
    val numberOfUnits: Int,
    val unit: String,
    val text: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(numberOfUnits)
        out.writeString(unit)
        out.writeString(text)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CancelNoticePeriod> = object : Parcelable.Creator<CancelNoticePeriod> {
            override fun createFromParcel(parcel: Parcel): CancelNoticePeriod {
                // Reads back in write order; unit is non-null when written, so the !! holds, while
                // text may come back null.
                return CancelNoticePeriod(parcel.readInt(), parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<CancelNoticePeriod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
