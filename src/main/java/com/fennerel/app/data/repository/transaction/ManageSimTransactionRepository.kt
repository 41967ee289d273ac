/*
 * Stores SIM card management transactions, keyed by msisdn, under one fixed preference key and
 * attaches them to SimCard objects. Both public methods call removeOldTransactions before reading
 * the inherited transactions map, so lookups see only the entries that remain after that call. The
 * storage hooks below convert the whole map to and from JSON.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log

import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.api.SimCard
import com.fennerel.domain.api.SimCardTransaction
import com.fennerel.domain.api.SimCardTransactionStatus

import kotlinx.serialization.encodeToString

class ManageSimTransactionRepository(
    appPreferenceUtils: AppPreferenceUtils
) : TransactionRepository<SimCardTransaction>(appPreferenceUtils) {

    private val storageKey: String = "sim_card_manage"

    fun applyTransactions(simCard: SimCard, msisdn: String): SimCard {
        removeOldTransactions()
        // The lookup key is the msisdn argument, not a field of simCard. The card is mutated in
        // place, and its transaction becomes null when none is stored.
        return simCard.apply { transaction = transactions[msisdn] }
    }

    fun getStatusForId(msisdn: String): SimCardTransactionStatus? {
        removeOldTransactions()
        // Returns null when no transaction is stored for this msisdn.
        return transactions[msisdn]?.status
    }

    override fun getFromStorage(): MutableMap<String, SimCardTransaction> {
        val key = storageKey
        if (preferenceUtils.contains(key)) {
            runCatching {
                preferenceUtils.json.decodeFromString<MutableMap<String, SimCardTransaction>?>(
                    preferenceUtils.getString(key)!!
                )
            }.onFailure { throwable ->
                Log.e(
                    PreferenceUtils.TAG,
                    "Error when deserializing $key from storage, delete it!",
                    throwable
                )
                preferenceUtils.remove(key)
            }.onSuccess { fromPreferences ->
                if (fromPreferences != null) return fromPreferences
            }
        }
        return mutableMapOf()
    }

    override fun putInStorage(transactions: MutableMap<String, SimCardTransaction>) {
        val key = storageKey
        preferenceUtils.save(key, preferenceUtils.json.encodeToString(transactions))
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

}
