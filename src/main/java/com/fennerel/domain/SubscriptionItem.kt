/*
 * Subscription entry that is both kotlinx-serializable and Parcelable; writeToParcel and CREATOR
 * must keep msisdn before alias in the same order.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionItem(val msisdn: String, val alias: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msisdn)
        parcel.writeString(alias)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubscriptionItem> = object : Parcelable.Creator<SubscriptionItem> {
            override fun createFromParcel(parcel: Parcel): SubscriptionItem {
                // Reads fields in write order; the !! throws if msisdn came back null, while alias
                // may stay null.
                return SubscriptionItem(parcel.readString()!!, parcel.readString())
            }

            override fun newArray(size: Int): Array<SubscriptionItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
