/*
 * Carries a named group of addons that kotlinx can serialize and Android can pass through a
 * Parcel. writeToParcel writes the addon count, then each addon through its own writeToParcel,
 * then the name, and Creator reads them back in that same order, so both sides must change
 * together.
 */
package com.fennerel.domain.api.subscriptions.addons

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class AddonsCategory(val addons: List<Addon>, val name: String) :
    Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count goes first so the reader knows how many Addon records follow; a count of 3
        // means three records, then the name.
        parcel.writeInt(addons.size)
        for (v in addons) {
            v.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<AddonsCategory> {
        override fun createFromParcel(parcel: Parcel): AddonsCategory {
            // Addons are written without null markers, so they are read back one by one
            val size = parcel.readInt()
            val addons = ArrayList<Addon>(size)
            for (i in 0 until size) {
                addons.add(Addon.CREATOR.createFromParcel(parcel))
            }
            // The name is read last because it was written last, and a null name makes this throw.
            return AddonsCategory(addons, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<AddonsCategory?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddonsCategory> = Creator()
    }
}
