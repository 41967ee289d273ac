/*
 * Holds an invoice's chosen payment method, its alternatives, cost and address settings, and moves
 * them through Android Parcels by hand; it is also serializable with kotlinx.serialization, where
 * both payment-method fields go through InvoicePaymentMethodSerializer. writeToParcel writes the
 * fields in a fixed order and Creator.createFromParcel reads them back in that same order, so
 * adding or reordering a field means changing both methods together. Enums travel as their names,
 * and nullable values carry a leading 0/1 presence int.
 */
package com.fennerel.domain

import android.os.Parcel
import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.InvoicePaymentMethodSerializer
import kotlinx.parcelize.parcelableCreator
import kotlinx.serialization.Serializable

@Serializable
data class InvoiceSetting(
    val id: String,
    @Serializable(with = InvoicePaymentMethodSerializer::class)
    val paymentMethod: InvoicePaymentMethod,
    val subscriptions: List<String>? = null,
    val available: List<@Serializable(with = InvoicePaymentMethodSerializer::class) InvoicePaymentMethod>? = null,
    val paymentMethodWithCost: PaymentMethodWithCost,
    val address: String? = null,
    val isMergable: Boolean,
    val isAddressConfidential: Boolean? = null,
    val isProcessingTransaction: Boolean = false
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceSetting> = Creator()
    }

    class Creator : Parcelable.Creator<InvoiceSetting> {
        override fun createFromParcel(parcel: Parcel): InvoiceSetting {
            val id = parcel.readString()!!
            // The enum is read back from its name; valueOf throws IllegalArgumentException for a
            // name the enum lacks, and the !! throws if the string was null.
            val paymentMethod = InvoicePaymentMethod.valueOf(parcel.readString()!!)
            val subscriptions: List<String>? = parcel.createStringArrayList()
            // A presence flag precedes the element count of the optional list
            val availableMethods: ArrayList<InvoicePaymentMethod>? = if (parcel.readInt() == 0) null else {
                val availableSize = parcel.readInt()
                val tempArray = arrayListOf<InvoicePaymentMethod>()
                repeat(availableSize) {
                    tempArray.add(InvoicePaymentMethod.valueOf(parcel.readString()!!))
                }
                tempArray
            }
            // Reads the nested cost object inline with no class header, matching the direct
            // writeToParcel call on the writing side.
            val totalCost = parcelableCreator<PaymentMethodWithCost>().createFromParcel(parcel)
            val address = parcel.readString()
            val isMergable = parcel.readInt() != 0
            // For this nullable flag, null is a lone 0, false is 1 then 0, and true is 1 then 1.
            val isAddressConfidential = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else null
            val isProcessingTransaction = parcel.readInt() != 0

            return InvoiceSetting(
                id, paymentMethod, subscriptions, availableMethods, totalCost, address, isMergable, isAddressConfidential, isProcessingTransaction
            )
        }

        override fun newArray(size: Int): Array<InvoiceSetting?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(id)
            writeString(paymentMethod.name)
            writeStringList(subscriptions)
            if (available == null) writeInt(0) else {
                writeInt(1)
                writeInt(available.size)
                available.forEach { writeString(it.name) }
            }
            paymentMethodWithCost.writeToParcel(dest, flags)
            writeString(address)
            writeInt(if (isMergable) 1 else 0)
            if (isAddressConfidential == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (isAddressConfidential) 1 else 0)
            }
            writeInt(if (isProcessingTransaction) 1 else 0)
        }
    }
}
