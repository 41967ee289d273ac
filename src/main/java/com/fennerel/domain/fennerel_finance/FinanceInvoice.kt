/*
 * Holds one finance invoice as an immutable value that can be serialized with
 * kotlinx.serialization, sent through an Android Parcel and shown as a grouped list item. The type
 * and financeStatus enums use custom serializers for kotlinx. The Parcel path writes them by enum
 * name, and the nested Creator rebuilds them with valueOf. writeToParcel and createFromParcel must
 * keep the same field order.
 */
package com.fennerel.domain.fennerel_finance

import android.os.Parcel
import android.os.Parcelable

import com.fennerel.domain.GroupComponent
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.kotlinx_serializer.FinanceStatusSerializer
import com.fennerel.domain.kotlinx_serializer.TypeSerializer

import kotlinx.serialization.Serializable

@Serializable
class FinanceInvoice(
    val invoiceNumber: String,
    val invoiceDate: String,
    val dueDate: String,
    val invoiceAmount: Double,
    override val ocr: String,
    val claimCode: Int,
    @Serializable(with = TypeSerializer::class)
    val type: Type,
    val bankgiro: String?,
    @Serializable(with = FinanceStatusSerializer::class)
    val financeStatus: FinanceStatus,
    override val status: InvoiceStatus
): InvoiceItem, Parcelable, GroupComponent {

    // Grouping state is neither parcelled nor part of equality.
    override var groupId: Int? = null

    override var addDivider: Boolean = true

    /**
     * bankgiro is not compared, so two invoices that differ only in bankgiro are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FinanceInvoice

        if (invoiceNumber != other.invoiceNumber) return false
        if (invoiceDate != other.invoiceDate) return false
        if (dueDate != other.dueDate) return false
        if (invoiceAmount != other.invoiceAmount) return false
        if (ocr != other.ocr) return false
        if (claimCode != other.claimCode) return false
        if (type != other.type) return false
        if (financeStatus != other.financeStatus) return false
        return status == other.status
    }

    /**
     * Folds in the same fields as equals, using the usual 31 multiplier, so equal invoices always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = invoiceNumber.hashCode()
        result = 31 * result + invoiceDate.hashCode()
        result = 31 * result + dueDate.hashCode()
        result = 31 * result + invoiceAmount.hashCode()
        result = 31 * result + ocr.hashCode()
        result = 31 * result + claimCode
        result = 31 * result + type.hashCode()
        result = 31 * result + financeStatus.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the read order in createFromParcel, so adding or moving a field
     * needs the same change in both. Enums are written as their name strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(invoiceNumber)
        parcel.writeString(invoiceDate)
        parcel.writeString(dueDate)
        parcel.writeDouble(invoiceAmount)
        parcel.writeString(ocr)
        parcel.writeInt(claimCode)
        parcel.writeString(type.name)
        parcel.writeString(bankgiro)
        parcel.writeString(financeStatus.name)
        parcel.writeString(status.name)
    }

    class Creator : Parcelable.Creator<FinanceInvoice> {
        /**
         * Reads back in write order. Each !! throws if a required string comes back null, and
         * valueOf throws IllegalArgumentException on a name the enum lacks. Only bankgiro may be
         * null.
         */
        override fun createFromParcel(parcel: Parcel): FinanceInvoice {
            return FinanceInvoice(
                invoiceNumber = parcel.readString()!!,
                invoiceDate = parcel.readString()!!,
                dueDate = parcel.readString()!!,
                invoiceAmount = parcel.readDouble(),
                ocr = parcel.readString()!!,
                claimCode = parcel.readInt(),
                type = Type.valueOf(parcel.readString()!!),
                bankgiro = parcel.readString(),
                financeStatus = FinanceStatus.valueOf(parcel.readString()!!),
                status = InvoiceStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FinanceInvoice?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FinanceInvoice> = Creator()
    }


}
