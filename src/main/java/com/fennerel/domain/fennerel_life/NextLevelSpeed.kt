/*
 * Holds an upload and a download speed that share one unit, serializable by kotlinx and sent
 * through an Android Parcel as three nullable strings.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NextLevelSpeed(
    val upSpeed: String?,
    val downSpeed: String?,
    val unit: String?
): Parcelable {
    /**
     * Download comes first: down "50", up "10", unit "Mbps" prints "50/10 Mbps"; a null part
     * prints as "null".
     */
    override fun toString(): String = "$downSpeed/$upSpeed $unit"

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(upSpeed)
        out.writeString(downSpeed)
        out.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NextLevelSpeed> {
            // Must read up, down, unit in writeToParcel's order, or the two speeds come back
            // swapped.
            override fun createFromParcel(parcel: Parcel) = NextLevelSpeed(
                upSpeed = parcel.readString(),
                downSpeed = parcel.readString(),
                unit = parcel.readString()
            )

            override fun newArray(size: Int): Array<NextLevelSpeed?> = arrayOfNulls(size)
        }
    }
}
