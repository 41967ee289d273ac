/*
 * Callbacks that unpaid invoice rows fire for the main action button, the contact link and copying
 * amounts or OCR.
 */
package com.fennerel.app.views.home.invoice.adapter

import com.fennerel.domain.Invoice

interface NotDoneInvoiceAdapterListener {
    fun onHandleButtonClick(invoice: Invoice)
    fun onContactSergelClicked()
    fun onCopyButtonLeftToPayAmountClicked(amount: Double?)
    fun onCopyButtonOCRClicked(ocrNumber: String?)
    fun onCopyButtonAmountClicked(amount: Double?)
}
