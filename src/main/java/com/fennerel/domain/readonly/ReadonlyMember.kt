/*
 * Holds a named member with its subscriptions and tscid, and supports both serialization and
 * Android parceling. The parcel layout is the name, the subscription count, each subscription,
 * then the tscid. The Creator reads the fields back in that same order, using each subscription's
 * own creator.
 */
package com.fennerel.domain.readonly

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class ReadonlyMember (
    val name: String,
    val subscriptions: List<ReadonlySubscription> = listOf(),
    val tscid: String
): Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // The count is written before the elements so that the reader can size its list and know
        // where the subscriptions end.
        parcel.writeInt(subscriptions.size)

        for (element in subscriptions) {
            element.writeToParcel(parcel, flags)
        }
        parcel.writeString(tscid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReadonlyMember> = Creator()
    }

    class Creator : Parcelable.Creator<ReadonlyMember> {
        override fun createFromParcel(parcel: Parcel): ReadonlyMember {
            // The !! throws if the parcel holds null here. Parcels produced by writeToParcel carry
            // this class's non-null name, so they pass.
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val subscriptions = ArrayList<ReadonlySubscription>(size)
            repeat(size) {
                subscriptions.add(parcelableCreator<ReadonlySubscription>().createFromParcel(parcel))
            }
            // The tscid is read only after every subscription has been consumed, because it was
            // written after them; its !! throws on null like the name.
            return ReadonlyMember(name, subscriptions, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReadonlyMember?> {
            return arrayOfNulls(size)
        }
    }
}
