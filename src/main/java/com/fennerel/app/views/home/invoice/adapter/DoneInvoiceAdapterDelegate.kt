/*
 * Builds the adapter delegate for invoices whose status is DONE, binding each one to a
 * paid-invoice row. The row shows the due date, the amount formatted to two decimals inside the
 * invoice_amount string, a status label fetched from the StringsRepository, and an icon from
 * getStatusImage below. Tapping the row hands the invoice id to the listener's PDF download
 * callback.
 */
package com.fennerel.app.views.home.invoice.adapter

import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PaidInvoiceRowItemBinding
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.PaymentStatus
import com.fennerel.repository.StringsRepository

fun doneInvoiceAdapterDelegate(
    listener: PaidInvoicesAdapterListener,
    stringsRepository: StringsRepository
) = adapterDelegateViewBinding<Any, Any, PaidInvoiceRowItemBinding>(
    { layoutInflater, root -> PaidInvoiceRowItemBinding.inflate(layoutInflater, root, false) },
    { item, _, _ ->
        item is Invoice && item.status == InvoiceStatus.DONE
    },
    block = {
        bind {
            // The cast cannot fail, because the matcher above admits only Invoice items.
            val invoice = item as Invoice
            invoice.addDivider =  true
            binding.paidInvoiceListItem.setup(
                invoice.dueDate,
                String.format(context.getString(R.string.invoice_amount), invoice.invoicedAmount?.toString(
                    decimals = 2,
                    tail = DecimalTail.CLEAN
                )),
                stringsRepository.getString(getStatusTextId(invoice.paymentStatus)),
                invoice.paymentStatus.getStatusImage(),
            )
            // The listener is set again on each bind, so a recycled row reports the invoice it
            // currently shows.
            binding.root.setDebouncingOnClickListener {
                listener.onDownloadPDFClicked(invoice.id)
            }
        }
    }
)

/**
 * A null status, and any status not listed here, falls through to the blue alert icon.
 */
private fun PaymentStatus?.getStatusImage() = when (this) {
    PaymentStatus.FULLY_PAID -> R.drawable.green_check
    PaymentStatus.NOT_PAID_LATE,
    PaymentStatus.CONTACT_SERGEL, PaymentStatus.CONTACT_SERGEL2,
    PaymentStatus.CONTACT_US -> R.drawable.pink_alert
    else -> R.drawable.blue_alert
}
