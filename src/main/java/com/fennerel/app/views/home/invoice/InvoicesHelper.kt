/*
 * Maps a FinanceStatus to string and drawable resource ids and adds Context helpers that copy a
 * value to the clipboard and show it in a long toast.
 */
package com.fennerel.app.views.home.invoice

import android.content.Context
import android.widget.Toast
import com.fennerel.app.utils.GeneralUtils
import com.fennerel.app.utils.extensions.removeSpaces
import com.fennerel.app.v2.R
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.domain.fennerel_finance.FinanceStatus

/**
 * DUE, REPLACED and PAID have their own titles; every other status falls back to the
 * unknown-payment string.
 */
fun FinanceStatus.getTitle() : Int =
    when (this) {
        FinanceStatus.DUE -> R.string.invoices_finance_status_unpaid
        FinanceStatus.REPLACED -> R.string.invoices_finance_status_replaced
        FinanceStatus.PAID -> R.string.invoices_finance_status_paid
        else -> R.string.invoices_status_paymentUnknown
    }

/**
 * Only REPLACED and PAID get their own icons; DUE and any other status share the blue alert.
 */
fun getFinanceStatusImage(status: FinanceStatus) : Int {
    return when(status) {
        FinanceStatus.REPLACED -> R.drawable.pink_alert
        FinanceStatus.PAID -> R.drawable.green_check
        else -> R.drawable.blue_alert
    }
}

fun Context.displayAmount(amount: Double?) {
    // The same formatted text goes to both the clipboard and the toast.
    amount?.toString(2, DecimalTail.CLEAN).let {
        GeneralUtils.copyTextToClipboard(this, it)
        Toast.makeText(this, it , Toast.LENGTH_LONG).show()
    }
}

fun Context.displayTextWitoutSpaces(text: String?) {
    // The space-stripped text goes to the clipboard, while the toast shows the text argument as it
    // was passed.
    text?.removeSpaces().also {
        GeneralUtils.copyTextToClipboard(this, it)
        Toast.makeText(this, text , Toast.LENGTH_LONG).show()
    }
}
