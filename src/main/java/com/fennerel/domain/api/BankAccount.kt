/*
 * Carries a bank account's details, serializable with kotlinx.serialization and passable between
 * Android components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the
 * four fields in the same order.
 */
package com.fennerel.domain.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class BankAccount(
    val bank: String,
    val accountNumber: String,
    val clearingNumber: String,
    val saveBankAccount: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bank)
        parcel.writeString(accountNumber)
        parcel.writeString(clearingNumber)
        // Stored as 1 or 0; createFromParcel reads any nonzero value back as true.
        parcel.writeInt(if (saveBankAccount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BankAccount> {
        override fun createFromParcel(parcel: Parcel): BankAccount {
            // Each !! throws if the parcel held a null string there.
            return BankAccount(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<BankAccount?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankAccount> = Creator()
    }
}
