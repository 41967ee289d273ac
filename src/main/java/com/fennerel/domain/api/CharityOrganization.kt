/*
 * Holds a charity's name and description, serialized by kotlinx and parcelled by hand, with both
 * strings written and read in the same order.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class CharityOrganization(val name: String, val description: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(description)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CharityOrganization> = object : Parcelable.Creator<CharityOrganization> {
            override fun createFromParcel(parcel: Parcel): CharityOrganization {
                // Reads name, then description, as writeToParcel wrote them; both were non-null,
                // so each !! holds for parcels this class wrote.
                return CharityOrganization(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CharityOrganization?> {
                return arrayOfNulls(size)
            }
        }
    }
}
