/*
 * Models one invoice as a data holder that can be both serialized with kotlinx.serialization and
 * passed between Android components as a Parcelable. Custom serializers decode the type, method,
 * non-respitable reason and alert fields, and the defaults fill in any field left out. It also
 * implements GroupComponent and InvoiceItem, so a grouped list can place it and mark it with a
 * group id and a divider flag. Equality and hashing are written by hand over a chosen subset of
 * the fields.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.kotlinx_serializer.InvoiceAlertSerializer
import com.fennerel.domain.kotlinx_serializer.InvoiceTypeSerializer
import com.fennerel.domain.kotlinx_serializer.MethodSerializer
import com.fennerel.domain.kotlinx_serializer.NonRespitableReasonSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize only writes constructor properties to the Parcel, so anything declared in the class
 * body is lost when an instance is parcelled and restored.
 */
@Parcelize
@Serializable
class Invoice(
        val id: String,
        override val status: InvoiceStatus,
        val canSwish: Boolean = false,
        override val ocr: String? = null,
        val dueDate: String? = null,
        val invoicedAmount: Double? = null,
        val paymentStatus: PaymentStatus? = null,
        val invoiceTypeIsCredit: Boolean? = null,
        val issuedDate: String? = null,
        val collectionStatus: CollectionStatus? = null,
        @Serializable(with = InvoiceTypeSerializer::class)
        val invoiceType: InvoiceType? = null,
        @Serializable(with = MethodSerializer::class)
        val method: Method? = null,
        val toPayAmount: Double? = null,
        var expanded: Boolean = false,
        @Serializable(with = NonRespitableReasonSerializer::class)
        var notRespitableReason: NotRespitableReason? = null,
        val isPayable: Boolean? = false,
        @Serializable(with = InvoiceAlertSerializer::class)
        val alert: InvoiceAlert? = null,
        val kivra: Boolean = false
) : GroupComponent, InvoiceItem, Parcelable {

    // Declared outside the constructor so they are serialized but not parcelled.
    override var groupId: Int? = null
    /**
     * Starts as true for each new or restored instance.
     */
    override var addDivider: Boolean = true

    /**
     * After the identity and exact-class checks, this compares every constructor property except
     * alert and kivra. The body properties groupId and addDivider are also left out, so two
     * invoices that differ only in those fields are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Invoice

        if (id != other.id) return false
        if (status != other.status) return false
        if (canSwish != other.canSwish) return false
        if (ocr != other.ocr) return false
        if (dueDate != other.dueDate) return false
        if (invoicedAmount != other.invoicedAmount) return false
        if (paymentStatus != other.paymentStatus) return false
        if (invoiceTypeIsCredit != other.invoiceTypeIsCredit) return false
        if (issuedDate != other.issuedDate) return false
        if (collectionStatus != other.collectionStatus) return false
        if (invoiceType != other.invoiceType) return false
        if (method != other.method) return false
        if (toPayAmount != other.toPayAmount) return false
        // expanded is mutable, so flipping it on one copy makes two otherwise identical invoices
        // unequal.
        if (expanded != other.expanded) return false
        if (notRespitableReason != other.notRespitableReason) return false
        if (isPayable != other.isPayable) return false

        return true
    }

    /**
     * Hashes the same fields that equals compares, folding each into the total with the multiplier
     * 31 and counting null as 0, so equal invoices get equal hashes. Because the mutable expanded
     * and notRespitableReason are included, an invoice should not have them changed while it is a
     * key in a hash-based collection.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + canSwish.hashCode()
        result = 31 * result + (ocr?.hashCode() ?: 0)
        result = 31 * result + (dueDate?.hashCode() ?: 0)
        result = 31 * result + (invoicedAmount?.hashCode() ?: 0)
        result = 31 * result + (paymentStatus?.hashCode() ?: 0)
        result = 31 * result + (invoiceTypeIsCredit?.hashCode() ?: 0)
        result = 31 * result + (issuedDate?.hashCode() ?: 0)
        result = 31 * result + (collectionStatus?.hashCode() ?: 0)
        result = 31 * result + (invoiceType?.hashCode() ?: 0)
        result = 31 * result + (method?.hashCode() ?: 0)
        result = 31 * result + (toPayAmount?.hashCode() ?: 0)
        result = 31 * result + expanded.hashCode()
        result = 31 * result + (notRespitableReason?.hashCode() ?: 0)
        result = 31 * result + (isPayable?.hashCode() ?: 0)
        return result
    }
}
