/*
 * Holds a setting with an active flag, three required strings and two optional ones, which kotlinx
 * can serialize and Android can pass through a Parcel. Creator reads the fields in exactly the
 * order writeToParcel writes them: active, description, id, name, link, longDescription.
 * Reordering either side shifts every later field.
 */
package com.fennerel.domain.api.subscriptions.settings

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Setting(
    val active: Boolean,
    val description: String,
    val id: String,
    val name: String,
    val link: String? = null,
    val longDescription: String? = null
) :
    Parcelable {
    class Creator : Parcelable.Creator<Setting> {
        override fun createFromParcel(parcel: Parcel): Setting {
            // Description, id and name are asserted non-null, so a null there throws; link and
            // longDescription may come back null.
            return Setting(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Setting?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Setting> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag is stored as 1 or 0, and Creator reads any non-zero value as true.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(description)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(link)
        parcel.writeString(longDescription)
    }

    override fun describeContents(): Int {
        return 0
    }
}
