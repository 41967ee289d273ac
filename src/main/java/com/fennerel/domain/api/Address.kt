/*
 * Postal address in which only the country is required, serializable with kotlinx.serialization
 * and passed between Android components as a Parcelable through writeToParcel and the nested
 * Creator.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Address(val street: String? = null, val postalCode: String? = null, val city: String? = null, val country: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in createFromParcel, since a Parcel carries no field
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(street)
        parcel.writeString(postalCode)
        parcel.writeString(city)
        parcel.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Address> = Creator()
    }

    class Creator : Parcelable.Creator<Address> {
        override fun createFromParcel(parcel: Parcel): Address {
            return Address(
                street = parcel.readString(),
                postalCode = parcel.readString(),
                city = parcel.readString(),
                country = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Address?> {
            return arrayOfNulls(size)
        }
    }
}
