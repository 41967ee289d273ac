/*
 * Holds optional contact and address strings for an account, serializable with
 * kotlinx.serialization and passable between Android components as a Parcelable. Writing and
 * reading the parcel follow the same nine-field order, so both sides must change together.
 */
package com.fennerel.domain.account

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

//TODO: Remove data class from domain

@Serializable
data class ContactInfo(
    val name: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val customerId: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val street: String? = null,
    val city: String? = null,
    val zip: String? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes each field in declaration order; writeString accepts null, so absent fields come back
     * as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(name)
            writeString(email)
            writeString(phone)
            writeString(customerId)
            writeString(firstName)
            writeString(lastName)
            writeString(street)
            writeString(city)
            writeString(zip)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ContactInfo> = object : Parcelable.Creator<ContactInfo> {
            // Reads fields in exactly the order writeToParcel wrote them; reordering either side
            // would shift values into the wrong properties.
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                ContactInfo(
                    name = readString(),
                    email = readString(),
                    phone = readString(),
                    customerId = readString(),
                    firstName = readString(),
                    lastName = readString(),
                    street = readString(),
                    city = readString(),
                    zip = readString()
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<ContactInfo?>(size)
        }
    }
}
