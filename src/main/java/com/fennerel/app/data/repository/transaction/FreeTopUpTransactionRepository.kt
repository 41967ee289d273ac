/*
 * Records, under one fixed preference key, which free top-ups have been activated, and writes that
 * state onto FreeTopUp objects. applyTransactions calls removeOldTransactions and then looks up
 * the inherited transactions map by the top-up id. The storage hooks serialize that map to JSON
 * and read it back, and they drop the stored entry if it cannot be decoded.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log

import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.FreeTopUpTransaction

import kotlinx.serialization.encodeToString

class FreeTopUpTransactionRepository(
    appPreferenceUtils: AppPreferenceUtils
) : TransactionRepository<FreeTopUpTransaction>(appPreferenceUtils) {

    private val storageKey = "free_transactions"

    fun applyTransactions(freeTopUp: FreeTopUp): FreeTopUp {
        removeOldTransactions()
        // This mutates the passed object instead of copying it. When no transaction exists,
        // isConsumed is reset to false, overriding any earlier value.
        freeTopUp.isConsumed = transactions[freeTopUp.id]?.isActivated ?: false
        return freeTopUp
    }


    override fun getFromStorage(): MutableMap<String, FreeTopUpTransaction> {
        val key = storageKey
        if (preferenceUtils.contains(key)) {
            runCatching {
                preferenceUtils.json.decodeFromString<MutableMap<String, FreeTopUpTransaction>?>(
                    preferenceUtils.getString(key)!!
                )
            }.onFailure { throwable ->
                Log.e(
                    PreferenceUtils.TAG,
                    "Error when deserializing $key from storage, delete it!",
                    throwable
                )
                // Removing the broken entry means the next read starts from an empty map instead
                // of failing again.
                preferenceUtils.remove(key)
            }.onSuccess { fromPreferences ->
                if (fromPreferences != null) return fromPreferences
            }
        }
        return mutableMapOf()
    }

    override fun putInStorage(transactions: MutableMap<String, FreeTopUpTransaction>) {
        val key = storageKey
        preferenceUtils.save(key, preferenceUtils.json.encodeToString(transactions))
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

}
