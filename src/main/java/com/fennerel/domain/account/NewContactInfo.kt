/*
 * Holds an optional email and msisdn that can be serialized with kotlinx.serialization or passed
 * between Android components as a hand-written Parcelable. writeToParcel and the Creator must
 * handle the fields in the same order.
 */
package com.fennerel.domain.account

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class NewContactInfo(
    val email: String? = null,
    val msisdn: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(msisdn)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NewContactInfo> = Creator()
    }

    class Creator : Parcelable.Creator<NewContactInfo> {
        override fun createFromParcel(parcel: Parcel): NewContactInfo {
            // Reads email first, then msisdn, matching the write order. A null that was written
            // comes back as null.
            return NewContactInfo(
                email = parcel.readString(),
                msisdn = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<NewContactInfo?> {
            return arrayOfNulls(size)
        }
    }
}
