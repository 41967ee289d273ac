/*
 * Carries an optional username and email that travel both through kotlinx serialization and as an
 * Android Parcel; the parcel writer and CREATOR must keep the same field order.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class FennerelPlayCredentials(
    val username: String?,
    val email: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes username before email; changing this order without matching createFromParcel swaps
     * the two values when read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(username)
        out.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FennerelPlayCredentials> = object : Parcelable.Creator<FennerelPlayCredentials> {
            override fun createFromParcel(parcel: Parcel): FennerelPlayCredentials {
                // Null fields survive the round trip, because writeString and readString both
                // accept null.
                return FennerelPlayCredentials(
                    username = parcel.readString(),
                    email = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<FennerelPlayCredentials?> {
                return arrayOfNulls(size)
            }
        }
    }
}
