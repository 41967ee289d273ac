/*
 * The done-invoice adapter delegate calls this when a row is tapped, passing that row's invoice.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import com.fennerel.domain.fennerel_finance.FinanceInvoice

interface DoneInvoicesAdapterListener {
    fun onHandleButtonClick(financeInvoice: FinanceInvoice)
}
