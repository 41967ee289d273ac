/*
 * Maps a domain InvoicePaymentMethod to the InvoiceActionOption sent when the invoice payment
 * method changes. The JvmName fixes the class name that Java callers see.
 */
@file:JvmName("InvoicesEventsv2Kt")

package com.fennerel.analyticsv2.events

import com.fennerel.domain.InvoicePaymentMethod

/**
 * The when has no else and is used as an expression, so every InvoicePaymentMethod constant must
 * be mapped. A new constant stops compilation until it is added here; the AUTOGIRO values map to
 * the direct_debit options.
 */
internal fun InvoicePaymentMethod.toAnalyticsType(): InvoicesEventsv2.InvoiceActionOption = when(this) {
    InvoicePaymentMethod.AUTOGIRO_EINVOICE -> InvoicesEventsv2.InvoiceActionOption.direct_debit_e_invoice
    InvoicePaymentMethod.AUTOGIRO_PAPER -> InvoicesEventsv2.InvoiceActionOption.direct_debit_notify_paper
    InvoicePaymentMethod.AUTOGIRO_SMS -> InvoicesEventsv2.InvoiceActionOption.direct_debit_notify_sms
    InvoicePaymentMethod.EINVOICE -> InvoicesEventsv2.InvoiceActionOption.e_invoice
    InvoicePaymentMethod.PAPER -> InvoicesEventsv2.InvoiceActionOption.paper_invoice
    InvoicePaymentMethod.SMS -> InvoicesEventsv2.InvoiceActionOption.sms_invoice
    InvoicePaymentMethod.UNKNOWN -> InvoicesEventsv2.InvoiceActionOption.unknown
}
