/*
 * Keeps a JSON list of pending payment OCR references in app preferences, each stamped with the
 * time it was added. Every read drops entries older than four days and writes the pruned list
 * back. Because save and checkIfPendingTransaction get their default list from that read, both
 * prune storage before they act.
 */
package com.fennerel.app.utils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import java.lang.reflect.Type
import java.util.Calendar

class CachedInvoicePayment (private val preferenceUtils: AppPreferenceUtils, private val gson: Gson) {

    private val pendingInvoicesKey = "swish_pending_invoices"
    data class PendingTransaction(val ocr: String, val time : Long = Calendar.getInstance().timeInMillis)

    private val pendingTransactionArrayType: Type = object : TypeToken<List<PendingTransaction>>() {}.type

    /**
     * The default list is read, pruned and saved at call time. The new entry is then appended and
     * the whole list is stored again.
     */
    fun save(pendingInvoiceOCR: String, pendingInvoicesList: ArrayList<PendingTransaction> = getPendingInvoices()) {
        pendingInvoicesList.add(PendingTransaction(pendingInvoiceOCR))
        pendingInvoicesList.distinct()
        preferenceUtils.save(pendingInvoicesKey, gson.toJson(pendingInvoicesList))
    }

    fun checkIfPendingTransaction(ocrNumber: String?, pendingInvoicesList: ArrayList<PendingTransaction> = getPendingInvoices()): Boolean {
        return pendingInvoicesList.find { it.ocr == ocrNumber } != null
    }

    private fun getPendingInvoices() : ArrayList<PendingTransaction>  {
        preferenceUtils.getString(pendingInvoicesKey)?.let {
            if (it.isNotBlank()) {
                val pendingInvoices = gson.fromJson(it, pendingTransactionArrayType) as ArrayList<PendingTransaction>
                val existingInvoicesFiltered = removeExpiredPendingTransactions(pendingInvoices)
                //removed expired invoices and then save list again
                preferenceUtils.save(pendingInvoicesKey, gson.toJson(pendingInvoices))
                return existingInvoicesFiltered
            }
        }
        return arrayListOf()
    }

    private fun removeExpiredPendingTransactions(list : ArrayList<PendingTransaction>): ArrayList<PendingTransaction> {
        // Four days in milliseconds: 1000*60*60*24*4 = 345,600,000. The trailing L makes the final
        // multiplication Long.
        val days4 = 1000 * 60 * 60 * 24 * 4L
        val now = Calendar.getInstance().timeInMillis
        // Removes entries in place, so the returned list is the same object as the argument, and
        // getPendingInvoices saves the pruned list. For example, an entry stamped five days ago
        // has an age near 432,000,000 ms and is dropped.
        list.removeAll { now - it.time > days4  }
        return list
    }

    fun removeExpiredPendingTransactionsTest(list : ArrayList<PendingTransaction>): ArrayList<PendingTransaction> {
        return removeExpiredPendingTransactions(list)
    }
}
