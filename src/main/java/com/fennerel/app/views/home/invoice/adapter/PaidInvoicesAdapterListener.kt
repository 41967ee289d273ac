/*
 * Callback used by paid invoice rows to download an invoice PDF by ID.
 */
package com.fennerel.app.views.home.invoice.adapter

interface PaidInvoicesAdapterListener {

    fun onDownloadPDFClicked(invoiceID: String)
}
