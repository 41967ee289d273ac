/*
 * Callbacks a not-done invoice row fires: handling the whole invoice, or copying its OCR number,
 * amount or bankgiro.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import com.fennerel.domain.fennerel_finance.FinanceInvoice

interface NotDoneInvoiceAdapterListener {
    fun onHandleButtonClick(financeInvoice: FinanceInvoice)
    fun onCopyButtonOCRClicked(ocrNumber: String?)
    fun onCopyButtonAmountClicked(amount: Double?)
    fun onCopyButtonBankgiroClicked(bankgiro: String?)
}
