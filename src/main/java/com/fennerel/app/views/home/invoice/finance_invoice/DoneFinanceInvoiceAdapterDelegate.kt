/*
 * Builds the list adapter delegate that draws finance invoices with DONE status as paid-invoice
 * rows. The host adapter offers each list item, and this delegate claims only the matching
 * invoices. It fills the row from the invoice and passes row taps to the supplied
 * DoneInvoicesAdapterListener.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PaidInvoiceRowItemBinding
import com.fennerel.app.views.home.invoice.getFinanceStatusImage
import com.fennerel.app.views.home.invoice.getTitle
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import com.fennerel.repository.StringsRepository

fun doneFinanceInvoiceAdapterDelegate(
        listener: DoneInvoicesAdapterListener,
        stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> {
    // The on predicate claims only FinanceInvoice items whose status is DONE. Any other item,
    // including invoices in other statuses, is left to other delegates.
    return adapterDelegateViewBinding<Any, Any, PaidInvoiceRowItemBinding>(
            { layoutInflater, root -> PaidInvoiceRowItemBinding.inflate(layoutInflater, root, false) },
            on = { item, _, _ -> item is FinanceInvoice && item.status == InvoiceStatus.DONE },
            block = {
                bind {
                    binding.apply {
                        // This cast cannot fail, because the on predicate already admitted only
                        // FinanceInvoice items.
                        val invoice = item as FinanceInvoice
                        invoice.apply {
                            // The flag is set on the invoice object in the list on each bind, not
                            // on the row view.
                            addDivider = true
                        }

                        // The amount is formatted to two decimals and inserted into the
                        // invoice_amount format string.
                        paidInvoiceListItem.setup(
                            invoice.dueDate,
                            context.getString(R.string.invoice_amount).format(invoice.invoiceAmount.toString(2, DecimalTail.CLEAN)),
                            stringsRepository.getString(invoice.financeStatus.getTitle()),
                            getFinanceStatusImage(invoice.financeStatus),
                        )
                        // The click listener is replaced on each bind, so a recycled row reports
                        // the invoice it currently shows.
                        root.setOnClickListener {
                            listener.onHandleButtonClick(invoice)
                        }
                    }
                }
            }
    )
}
