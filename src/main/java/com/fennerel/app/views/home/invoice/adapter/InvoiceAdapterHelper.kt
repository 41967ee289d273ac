/*
 * Maps an invoice's payment status to the string resource used as its status label.
 */
package com.fennerel.app.views.home.invoice.adapter

import com.fennerel.app.v2.R
import com.fennerel.domain.PaymentStatus

/**
 * Both a null status and any value not listed below fall through to else and get the
 * unknown-payment text. New PaymentStatus values therefore compile without a branch here but show
 * as unknown until one is added.
 */
fun getStatusTextId(status: PaymentStatus?): Int {
    return when (status) {
        // Fully paid and partly paid have separate labels, so a part payment is never shown as
        // paid.
        PaymentStatus.FULLY_PAID            -> R.string.invoices_status_paid
        PaymentStatus.PARTLY_PAID           -> R.string.invoices_status_partly_paid
        PaymentStatus.DEPRECATION           -> R.string.invoices_status_deprecation
        PaymentStatus.PAYMENT_INJUNCTION    -> R.string.invoices_status_paymentInjunction
        PaymentStatus.AMORTIZATION_SCHEDULE -> R.string.invoices_status_amortizationSchedule
        // Unpaid invoices split by lateness: NOT_PAID_OK shows the unpaid text and NOT_PAID_LATE
        // shows overdue.
        PaymentStatus.NOT_PAID_OK           -> R.string.invoices_status_unpaid
        PaymentStatus.NOT_PAID_LATE         -> R.string.invoices_status_overdue
        PaymentStatus.MISSING_INFORMATION   -> R.string.invoices_status_missingInformation
        PaymentStatus.CONTACT_SERGEL        -> R.string.invoices_status_contact_sergel
        // CONTACT_SERGEL2 reuses the same resource as CONTACT_SERGEL, so both statuses display an
        // identical label.
        PaymentStatus.CONTACT_SERGEL2       -> R.string.invoices_status_contact_sergel
        PaymentStatus.CONTACT_US            -> R.string.invoices_status_contactUs
        PaymentStatus.INSTALLMENT_PLAN      -> R.string.invoices_status_installmentPlan
        PaymentStatus.DUE_DATE_DEFFERED     -> R.string.invoices_status_dueDateDefered
        PaymentStatus.PROMISE_TO_PAY        -> R.string.invoices_status_promiseToPay
        PaymentStatus.NO_PAYMENT            -> R.string.invoices_status_noPayment
        PaymentStatus.CREDIT_INVOICE_PAID   -> R.string.invoices_status_creditInvoicePaid
        PaymentStatus.CREDIT_INVOICE_UNPAID -> R.string.invoices_status_creditInvoiceUnpaid
        else                                -> R.string.invoices_status_paymentUnknown
    }
}
