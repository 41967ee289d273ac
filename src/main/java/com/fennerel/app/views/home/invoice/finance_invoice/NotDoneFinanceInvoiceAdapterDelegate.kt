/*
 * Renders a finance invoice that is not yet done as a list row, for an AdapterDelegates adapter
 * whose items are a mixed List<Any>. The factory builds a view-binding delegate in three steps. A
 * predicate claims the row, then bind fills the text from the invoice and the strings repository
 * and picks a warning banner from the invoice type. Finally it wires click handlers, which do no
 * work here and only forward the relevant invoice value to the NotDoneInvoiceAdapterListener
 * passed in.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.utils.setColor
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ItemNonPaidInvoiceBinding
import com.fennerel.app.views.home.invoice.getTitle
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import com.fennerel.domain.fennerel_finance.Type
import com.fennerel.repository.StringsRepository

fun notDoneFinanceInvoiceAdapterDelegate(
    listener: NotDoneInvoiceAdapterListener,
    stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> {
    // Claims only FinanceInvoice items whose status is NOT_DONE; every other item in the list is
    // left for other delegates.
    return adapterDelegateViewBinding<Any, Any, ItemNonPaidInvoiceBinding>(
        { layoutInflater, root -> ItemNonPaidInvoiceBinding.inflate(layoutInflater, root, false) },
        { item, _, _ ->
            item is FinanceInvoice && item.status == InvoiceStatus.NOT_DONE
        }
    ) {
        bind {
            // The cast cannot fail, since bind only runs for items the predicate above accepted.
            val invoice = (item as FinanceInvoice)
            binding.invoiceIcon.run {
                setColor(R.attr.primaryBodyColor)
            }
            binding.buttonCopyAmount.run {
                setColor(R.attr.linkColor)
            }

            binding.copyOcr.run {
                setColor(R.attr.linkColor)
            }

            binding.buttonCopyleftToPayAmount.run {
                setColor(R.attr.linkColor)
            }

            binding.title.text = stringsRepository.getString(R.string.invoices_card_title_unknown)
            binding.dueDate.text = invoice.dueDate
            binding.amount.text = String.format(
                context.getString(R.string.invoice_amount),
                invoice.invoiceAmount.toString(2, DecimalTail.CLEAN)
            )
            // Groups the OCR number in threes for reading, e.g. "12345678" becomes "123 456 78".
            binding.ocr.text = invoice.ocr.chunked(3).joinToString(" ")
            binding.status.text = stringsRepository.getString(invoice.financeStatus.getTitle())
            binding.buttonHandleInvoice.setCmsText(R.string.invoices_finance_card_information_button)

            binding.bankgiroHeader.text = stringsRepository.getString(R.string.invoices_card_bankgiro_title)
            binding.bankgiro.text = invoice.bankgiro
            // Hides the whole bankgiro block when bankgiro is null or empty, even though its
            // header text is always set.
            binding.bankgiroContainer.toggleVisibility(
                !invoice.bankgiro.isNullOrEmpty()
            )


            // Row views are recycled, so every branch must set the banner's visibility: REMINDER
            // shows an INFO banner, TERMINATION an ERROR banner, and any other type hides a banner
            // left over from a previous item.
            when (invoice.type) {
                Type.REMINDER -> {
                    binding.invoiceWarningBanner.show()
                    binding.invoiceWarningBanner.set(stringsRepository.getString(R.string.invoices_finance_card_reminder))
                    binding.invoiceWarningBanner.set(BannerType.INFO)
                }
                Type.TERMINATION -> {
                    binding.invoiceWarningBanner.show()
                    binding.invoiceWarningBanner.set(stringsRepository.getString(R.string.invoices_finance_card_termination))
                    binding.invoiceWarningBanner.set(BannerType.ERROR)
                }
                else -> {
                    binding.invoiceWarningBanner.toggleVisibility(false)
                }
            }

            // Listeners are reattached on each bind so that a recycled row reports the invoice it
            // currently shows, not an earlier one.
            binding.initListeners(invoice, listener, bindingAdapterPosition)


        }
    }
}

private fun ItemNonPaidInvoiceBinding.initListeners(
    item: FinanceInvoice,
    listener: NotDoneInvoiceAdapterListener,
    position: Int
) {

    buttonCopyAmount.setOnClickListener {
        listener.onCopyButtonAmountClicked(item.invoiceAmount)
    }

    copyOcr.setOnClickListener {
        listener.onCopyButtonOCRClicked(item.ocr)
    }

    buttonHandleInvoice.setOnClickListener {
        listener.onHandleButtonClick(item)
    }

    buttonCopyBankgiro.setOnClickListener {
        listener.onCopyButtonBankgiroClicked(item.bankgiro)
    }
}
