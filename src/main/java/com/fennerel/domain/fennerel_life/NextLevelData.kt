/*
 * Pairs an amount with its unit, serializable by kotlinx and passed between Android components
 * through a Parcel as two nullable strings.
 */
package com.fennerel.domain.fennerel_life

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NextLevelData(
    val amount: String?,
    val unit: String?
): Parcelable {
    /**
     * Set once at construction; true only for this exact uppercase string, so "unlimited" or a
     * null amount gives false.
     */
    val isUnlimited: Boolean = amount == "UNLIMITED"
    override fun toString(): String = "$amount $unit"

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(amount)
        out.writeString(unit)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<NextLevelData> {
            // Reads in the order writeToParcel writes: amount, then unit.
            override fun createFromParcel(parcel: Parcel) = NextLevelData(
                amount = parcel.readString(),
                unit = parcel.readString()
            )

            override fun newArray(size: Int): Array<NextLevelData?> = arrayOfNulls(size)
        }
    }
}
