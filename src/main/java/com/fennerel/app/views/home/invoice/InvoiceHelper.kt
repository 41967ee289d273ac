/*
 * Maps invoice payment methods to display string resources and sets the payment progress layout to
 * its success, error or cancelled state. The three state functions share one pattern: they pick an
 * animation result, set header and subtitle text, show both and hide the plain progress text.
 */
package com.fennerel.app.views.home.invoice

import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PaymentProgressLayoutBinding
import com.fennerel.commonCore.extensions.toPrice
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.repository.StringsRepository

/**
 * Returns null both for a null method and for any method not listed, so callers must handle a
 * missing label.
 */
fun getPaymentMethodRes(paymentMethod: InvoicePaymentMethod?): Int? {
    return when(paymentMethod) {
        InvoicePaymentMethod.PAPER -> R.string.invoices_settings_payment_method_paper
        InvoicePaymentMethod.EINVOICE -> R.string.invoices_settings_payment_method_einvoice
        InvoicePaymentMethod.AUTOGIRO_PAPER -> R.string.invoices_settings_payment_method_auto_paper
        InvoicePaymentMethod.AUTOGIRO_SMS -> R.string.invoices_settings_payment_method_auto_sms
        InvoicePaymentMethod.AUTOGIRO_EINVOICE -> R.string.invoices_settings_payment_method_auto_einvoice
        InvoicePaymentMethod.SMS -> R.string.invoices_settings_payment_method_text
        else -> null
    }
}

fun getPaymentMethodWithCostDetailsOrNull(stringsRepository: StringsRepository, paymentMethodWithCost: PaymentMethodWithCost): String? {
    // Only a cost strictly above zero gives a fee line; for example, a cost of 25f yields the fee
    // label, a space, then 25f.toPrice(), while 0f or a negative cost gives null.
    return if (paymentMethodWithCost.cost > 0f) {
        stringsRepository.getString(R.string.invoices_settings_invoice_fee) + " " + paymentMethodWithCost.cost.toPrice()
    } else { null }
}

/**
 * Although typed Int?, it never returns null: null and every method other than PAPER and EINVOICE
 * fall back to the generic switch title.
 */
fun changeToPaymentMethodRes(paymentMethod: InvoicePaymentMethod?): Int? {
    return when(paymentMethod) {
        InvoicePaymentMethod.PAPER -> R.string.invoice_settings_change_to_paper
        InvoicePaymentMethod.EINVOICE -> R.string.invoice_settings_change_to_einvoice
        else -> R.string.invoice_settings_switch_payment_title
    }
}

fun showPaymentSuccess(progress: PaymentProgressLayoutBinding) {
    progress.statusAnimation.success()
    progress.paymentStatusHeader.setCmsText(R.string.invoices_payment_success_headline)
    progress.paymentStatusText.setCmsText(R.string.invoices_payment_success_subtitle)
    progress.paymentStatusHeader.show()
    progress.paymentStatusText.show()
    // Hiding the in-progress text leaves only the final status header and subtitle visible.
    progress.text.hide()
}

fun showPaymentError(progress: PaymentProgressLayoutBinding) {
    progress.statusAnimation.failed()
    progress.paymentStatusHeader.setCmsText(R.string.invoices_payment_error_headline)
    progress.paymentStatusText.setCmsText(R.string.invoices_payment_error_subtitle)
    progress.paymentStatusHeader.show()
    progress.paymentStatusText.show()
    progress.text.hide()
}
/**
 * Uses the same failed animation as an error, so only the headline and subtitle strings tell a
 * cancel apart; the end visibility matches the other two states despite the different call order.
 */
fun handleCanceled(progress: PaymentProgressLayoutBinding) {
    progress.statusAnimation.failed()
    progress.paymentStatusHeader.setCmsText(R.string.invoices_payment_user_cancelled_headline)
    progress.paymentStatusText.setCmsText(R.string.invoices_payment_user_cancelled_subtitle)
    progress.paymentStatusHeader.show()
    progress.text.hide()
    progress.paymentStatusText.show()
}
