/*
 * Holds a nullable username and password, serializable as JSON and passable between Android
 * components through a Parcel.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class Credentials(val username: String?, val password: String?) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Credentials> = Creator()
    }

    class Creator : Parcelable.Creator<Credentials> {
        /**
         * Reads the strings in the order writeToParcel writes them; swapping either order would
         * swap username and password.
         */
        override fun createFromParcel(source: Parcel) = Credentials(source.readString(), source.readString())
        override fun newArray(size: Int) = arrayOfNulls<Credentials>(size)
    }

    /**
     * Zero, since the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(password)
    }
}
