/*
 * Keeps a list of viewed invoices as JSON under one preference key and lets callers add to it,
 * filter new invoice lists against it and prune it. getFromStorage is the only read path and
 * saveInStorage the only write path. The public methods take the stored list as a defaulted last
 * parameter, so a caller holding an already loaded list can pass it and skip another read. Whether
 * two invoices match is decided by InvoiceItem equality, through distinct and contains.
 */
package com.fennerel.app.utils

import android.util.Log
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.InvoiceItem
import kotlinx.serialization.serializer

/**
 * Keeps track of the invoices the user has already viewed, stored as JSON in user preferences.
 */
abstract class ViewedInvoicesRepositoryBase(
    private val preferenceKey: String,
    private val preferenceUtils: UserPreferenceUtils,
) {
    fun addViewedInvoice(
        invoice: InvoiceItem,
        invoicesList: List<InvoiceItem> = getFromStorage(),
    ) {
        // distinct keeps the first occurrence, so adding an invoice already stored leaves the list
        // as it was: [A, B] plus B saves [A, B].
        saveInStorage((invoicesList + invoice).distinct())
    }

    fun removeViewedInvoices(
        invoicesList: List<InvoiceItem>,
        viewedInvoicesList: List<InvoiceItem> = getFromStorage()
    ): List<InvoiceItem> {
        // Keeps the order of invoicesList. With nothing stored, the whole list comes back.
        return invoicesList.filter { !viewedInvoicesList.contains(it) }
    }

    fun update(
        invoicesList: List<InvoiceItem>,
        viewedInvoicesList: List<InvoiceItem> = getFromStorage()
    ): List<InvoiceItem> =
        clearOldInvoices(invoicesList, viewedInvoicesList)
            .also {
                // Overwrites storage with the pruned list, so viewed entries missing from the
                // current invoices are dropped: viewed [A, C] and current [A, B] saves [A].
                saveInStorage(it)
            }

    private fun saveInStorage(viewedInvoicesList: List<InvoiceItem>?) {
        preferenceUtils.save(
            preferenceKey,
            viewedInvoicesList?.let {
                val json = preferenceUtils.json
                json.encodeToString(json.serializersModule.serializer<List<InvoiceItem>>(), it)
            }
        )
    }

    // Stored data that can't be deserialized is logged and removed from storage
    private fun getFromStorage(): List<InvoiceItem> {
        val storedInvoices: ArrayList<InvoiceItem>? = if (preferenceUtils.contains(preferenceKey)) {
            runCatching {
                val json = preferenceUtils.json
                // A null value makes !! throw inside runCatching, so it takes the same removal
                // path as JSON that can't be decoded.
                val string = preferenceUtils.getString(preferenceKey)!!
                json.decodeFromString(json.serializersModule.serializer<ArrayList<InvoiceItem>>(), string)
            }.onFailure {
                Log.e(PreferenceUtils.TAG, "Error when deserializing $preferenceKey from storage, delete it!", it)
                preferenceUtils.remove(preferenceKey)
            }.getOrNull()
        } else {
            null
        }
        // A missing key and a failed decode both give an empty list.
        return storedInvoices ?: ArrayList()
    }

    fun clearOldInvoices(
        invoicesList: List<InvoiceItem>,
        viewedInvoicesList: List<InvoiceItem> = getFromStorage()
    ): List<InvoiceItem> = viewedInvoicesList.filter {
        // Keeps stored order and saves nothing, unlike update.
        invoicesList.contains(it)
    }
}
