/*
 * Records invoice settings that are being reopened as timed transactions in user preferences,
 * using the same JSON-map storage pattern as the other transaction repositories. applyTransactions
 * drops expired entries. It then flags each invoice setting whose id is still a key in the map, so
 * a list can show which settings are mid-reopen.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.SharedPreferencesKeys
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.ReopenTransaction
import kotlinx.serialization.encodeToString
import java.util.LinkedHashMap

class ReopenTransactionRepository(
    userPreferenceUtils: UserPreferenceUtils,
    val appCoroutineScope: AppCoroutineScope,
    val appDispatchers: AppDispatchers
) : TransactionRepository<ReopenTransaction>(userPreferenceUtils) {
    private val storageKey = SharedPreferencesKeys.reopenTransactionKey()
    override fun getFromStorage(): MutableMap<String, ReopenTransaction> {
        val utils = preferenceUtils
        val key = storageKey
        val stored: MutableMap<String, ReopenTransaction>? = if (utils.contains(key)) {
            runCatching {
                // The type is nullable, so a stored JSON null decodes without error and ends up as
                // an empty map.
                utils.json.decodeFromString<MutableMap<String, ReopenTransaction>?>(utils.getString(key)!!)
            }.onFailure {
                // Unreadable stored data is dropped so it can't fail again
                Log.e(PreferenceUtils.TAG, "Error when deserializing $key from storage, delete it!", it)
                utils.remove(key)
            }.getOrNull()
        } else {
            null
        }
        // This fallback covers an absent key, a JSON null and a decode failure alike.
        return stored ?: LinkedHashMap()
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

    override fun putInStorage(transactions: MutableMap<String, ReopenTransaction>) {
        val utils = preferenceUtils
        utils.save(storageKey, utils.json.encodeToString(transactions))
    }

    fun addTransaction(invoiceSetting: InvoiceSetting) {
        addTransaction(
            transaction = ReopenTransaction.new5minTransaction(
                invoiceSetting = invoiceSetting
            )
        )
    }

    /**
     * For example, with the single key "a" and settings with ids a and b, a comes back with
     * isProcessingTransaction true and b with false. When no transactions are active, the list is
     * returned unchanged, so any flags already set on it stay as they were.
     */
    fun applyTransactions(invoiceSettings: List<InvoiceSetting>): List<InvoiceSetting> {
        removeOldTransactions()
        val transactionIds = transactions.keys
        return if (transactionIds.isNotEmpty())
            invoiceSettings.map { it.copy(isProcessingTransaction = it.id in transactionIds) }
        else
            invoiceSettings
    }
}
