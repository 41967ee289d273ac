/*
 * Builds the list row for an invoice whose status is NOT_DONE: it binds amounts, due date, OCR,
 * title and status text into an ItemNonPaidInvoiceBinding and forwards button taps to a
 * NotDoneInvoiceAdapterListener. Each bind first restores the constraints and visibilities the row
 * had when it was created. It then applies one of two variants: credit invoices move the amount
 * into the due-date slot and hide the copy-amount controls, while invoices with a known payment
 * method show a method label and attach the title's bottom to it. viewStatus runs last and can add
 * the processing indicator, the deferred-due-date banner and the left-to-pay container on top of
 * that.
 */
package com.fennerel.app.views.home.invoice.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.setColor
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.ItemNonPaidInvoiceBinding
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.alert_banner.BannerType
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.InvoiceType
import com.fennerel.domain.Method
import com.fennerel.domain.PaymentStatus
import com.fennerel.repository.StringsRepository

/**
 * The cached payment lookup and the strings repository are captured once here and shared by every
 * row this delegate creates.
 */
fun notDoneInvoiceAdapterDelegate(
    listener: NotDoneInvoiceAdapterListener,
    cachedInvoicePayment: CachedInvoicePayment,
    stringsRepository: StringsRepository
): AdapterDelegate<List<Any>> =
    adapterDelegateViewBinding<Any, Any, ItemNonPaidInvoiceBinding>(
        { layoutInflater, parent -> ItemNonPaidInvoiceBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is Invoice && item.status == InvoiceStatus.NOT_DONE },
        block = {

            val initialConstraints = ConstraintSet().apply { clone(binding.constraintLayout) }

            bind {

                // The cast cannot fail because the on predicate accepts only Invoice items.
                val invoice = item as Invoice

                binding.invoiceIcon.setColor(R.attr.primaryBodyColor)
                binding.buttonCopyAmount.setColor(R.attr.linkColor)
                binding.copyOcr.setColor(R.attr.linkColor)
                binding.buttonCopyleftToPayAmount.setColor(R.attr.linkColor)

                binding.dueDate.text = invoice.dueDate
                binding.amount.text = String.format(
                    context.getString(R.string.invoice_amount), invoice.invoicedAmount?.toString(2, DecimalTail.CLEAN)
                )

                // Status text depends on paymentStatus only, so credit and non-credit invoices
                // with the same status get the same label.
                binding.status.text = stringsRepository.getString(getStatusTextId(invoice.paymentStatus))
                // Group the OCR digits in threes for readability
                binding.ocr.text = invoice.ocr?.chunked(3)?.joinToString(" ")
                binding.title.text = stringsRepository.getString(invoice.invoiceType.getInvoiceTypeTitle())
                binding.leftToPay.text = String.format(
                    context.getString(R.string.invoice_amount),
                    invoice.toPayAmount?.toString(2, DecimalTail.CLEAN)
                )

                // A row reused for another invoice (the list reloaded) starts from the layout's own state.
                initialConstraints.applyTo(binding.constraintLayout)
                // These defaults undo whatever the branches below changed when the row last showed
                // a different invoice, for example a credit invoice's hidden amount or a shown
                // payment-method label.
                binding.dueDateHeader.text = stringsRepository.getString(R.string.invoices_card_duedate_title)
                listOf(binding.amountHeader, binding.amount, binding.buttonCopyAmount, binding.view4, binding.copyOcr).forEach { it.visibility = View.VISIBLE }
                listOf(binding.paymentMethod, binding.invoiceWarningBanner, binding.leftToPayContainer).forEach { it.visibility = View.GONE }
                binding.buttonHandleInvoice.button.text = stringsRepository.getString(R.string.invoices_actions_title)

                // The credit flag must be exactly true; null falls through to the payment-method
                // check. Because this is an else-if, a credit invoice never shows its payment
                // method, even if it has one.
                if (invoice.invoiceTypeIsCredit == true) {

                    binding.dueDateHeader.text =
                        stringsRepository.getString(R.string.invoices_card_amount_title)
                    // For credit invoices the due-date slot shows the invoiced amount under the
                    // amount header, and the separate amount row is hidden.
                    binding.dueDate.text = String.format(
                        context.getString(R.string.invoice_amount), invoice.invoicedAmount?.toString(2, DecimalTail.CLEAN)
                    )
                    binding.amountHeader.visibility = View.GONE
                    binding.amount.visibility = View.GONE
                    binding.buttonCopyAmount.visibility = View.GONE
                    binding.view4.visibility = View.GONE
                    // INVISIBLE rather than GONE keeps the copy-OCR button's space, so views
                    // constrained to it keep their positions.
                    binding.copyOcr.visibility = View.INVISIBLE

                    binding.buttonHandleInvoice.button.text =
                        stringsRepository.getString(R.string.invoices_card_repayment_and_info_button)
                } else if (invoice.method != null && invoice.method != Method.UNKNOWN) {

                    binding.paymentMethod.visibility = View.VISIBLE
                    binding.paymentMethod.text = stringsRepository.getString(invoice.method.getPaymentMethod())

                    binding.constraintLayout.apply layout@{

                        // The title's bottom is attached to the payment-method label's top with
                        // zero margin. This lasts only until the next bind, which reapplies
                        // initialConstraints.
                        ConstraintSet()
                            .apply {
                                clone(this@layout)
                                connect(
                                    R.id.title,
                                    ConstraintSet.BOTTOM,
                                    R.id.paymentMethod,
                                    ConstraintSet.TOP,
                                    0
                                )
                                applyTo(this@layout)
                            }
                    }
                }

                // The kivra banner is set before viewStatus runs, so when the due date is also
                // deferred, the deferred message is set on the same banner afterwards.
                if (invoice.kivra) {

                    binding.invoiceWarningBanner.show()
                    binding.invoiceWarningBanner.set(BannerType.INFO)
                    binding.invoiceWarningBanner.set(R.string.invoices_card_info_alert_kivra)
                }

                // Listeners are re-registered on every bind so that each click captures the
                // invoice currently shown in this recycled row.
                initListeners(binding, invoice, listener)
                viewStatus(binding, invoice, cachedInvoicePayment, stringsRepository)
            }
        }
    )

/**
 * Adds state-dependent views after the main bind. It must run after the visibility reset in bind,
 * or the containers it shows would be hidden again.
 */
private fun viewStatus(
    binding: ItemNonPaidInvoiceBinding,
    item: Invoice,
    cachedInvoicePayment: CachedInvoicePayment,
    stringsRepository: StringsRepository
) {

    // Shows or hides the processing indicator depending on whether the cache reports a pending
    // transaction for this invoice's OCR.
    binding.processingPayment.toggleVisibility(cachedInvoicePayment.checkIfPendingTransaction(item.ocr))

    if (item.paymentStatus == PaymentStatus.DUE_DATE_DEFFERED) {

        binding.invoiceWarningBanner.show()
        binding.invoiceWarningBanner.set(stringsRepository.getHTMLString(R.string.invoices_card_pay_later_message_respite_active))
    }

    // The left-to-pay row appears only for a partly paid, non-credit invoice. Invoiced 500.0 with
    // 200.0 left shows the container and hides the copy-amount button. If 500.0 is left, 0.0 is
    // left, or the credit flag is null, nothing changes.
    if (item.toPayAmount != null && item.toPayAmount != item.invoicedAmount) {

        if ((item.toPayAmount ?: 0.0) > 0.0) {

            if (item.invoiceTypeIsCredit == false) {

                binding.leftToPayContainer.show()
                binding.buttonCopyAmount.hide()
            }
        }
    }
}

private fun invoiceUnderProcessing(binding: ItemNonPaidInvoiceBinding) {
    binding.processingPayment.show()
}

private fun initListeners(
    binding: ItemNonPaidInvoiceBinding,
    item: Invoice,
    listener: NotDoneInvoiceAdapterListener
) {
    binding.buttonCopyAmount.setDebouncingOnClickListener { listener.onCopyButtonAmountClicked(item.invoicedAmount) }
    binding.copyOcr.setDebouncingOnClickListener { listener.onCopyButtonOCRClicked(item.ocr) }
    binding.buttonCopyleftToPayAmount.setDebouncingOnClickListener { listener.onCopyButtonLeftToPayAmountClicked(item.toPayAmount) }
    binding.buttonHandleInvoice.setDebouncingOnClickListener { listener.onHandleButtonClick(item) }
}

/**
 * Null and any type not listed map to the unknown title.
 */
fun InvoiceType?.getInvoiceTypeTitle(): Int =
    when (this) {

        InvoiceType.GENERAL -> R.string.invoices_card_title_general
        InvoiceType.MOBILE -> R.string.invoices_card_title_mobile
        InvoiceType.BROADBAND -> R.string.invoices_card_title_broadband
        InvoiceType.FIXED -> R.string.invoices_card_title_landline
        InvoiceType.CREDIT -> R.string.invoices_card_title_credit
        else -> R.string.invoices_card_title_unknown
    }

/**
 * Null, UNKNOWN and any unlisted method all map to the paper label. bind calls this only after
 * ruling out null and UNKNOWN.
 */
fun Method?.getPaymentMethod(): Int =
    when (this) {

        Method.PAPER -> R.string.invoices_settings_payment_method_paper
        Method.EINVOICE -> R.string.invoices_settings_payment_method_einvoice
        Method.AUTOGIRO_PAPER -> R.string.invoices_settings_payment_method_auto_paper
        Method.AUTOGIRO_SMS -> R.string.invoices_settings_payment_method_auto_sms
        Method.AUTOGIRO_EINVOICE -> R.string.invoices_settings_payment_method_auto_einvoice
        Method.SMS -> R.string.invoices_settings_payment_method_text
        else -> R.string.invoices_settings_payment_method_paper
    }
