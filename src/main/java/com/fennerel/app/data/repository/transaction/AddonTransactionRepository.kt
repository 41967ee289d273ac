/*
 * Keeps pending addon transactions for one subscription and overlays them onto addon lists.
 * TransactionRepository supplies the in-memory transactions map, and the storage hooks here save
 * that whole map as one JSON string. applyTransactions calls removeOldTransactions before reading
 * the map. It then rebuilds the Addons tree with copies, so the Addons passed in is not modified.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log

import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.SharedPreferencesKeys
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.domain.api.subscriptions.addons.AddonsCategory
import com.fennerel.domain.details_page.AddonTransaction

import kotlinx.serialization.encodeToString

class AddonTransactionRepository(
    subscription: Subscription,
    appPreferenceUtils: AppPreferenceUtils
) : TransactionRepository<AddonTransaction>(appPreferenceUtils) {

    /**
     * Building the key from the subscription id keeps each subscription's transactions in a
     * separate preference entry.
     */
    private val storageKey = SharedPreferencesKeys.addonTransactionKey(subscription.id)

    fun applyTransactions(addons: Addons): Addons {
        removeOldTransactions()

        val categories = addons.categories.map { category ->
            val mappedAddons = category.addons.map { addon ->
                val transaction = transactions[addon.id]
                // An addon with no entry in the map gets a null transaction, so any transaction
                // already set on the input addon is cleared.
                addon.copy(transaction = transaction)
            }
            category.copy(addons = mappedAddons)
        }
        return addons.copy(categories = categories)
    }

    override fun getFromStorage(): MutableMap<String, AddonTransaction> {
        val key = storageKey
        if (preferenceUtils.contains(key)) {
            runCatching {
                // A missing string makes the !! throw inside runCatching, so it is handled like
                // bad JSON: the error is logged, the key is removed and an empty map is returned.
                preferenceUtils.json.decodeFromString<MutableMap<String, AddonTransaction>?>(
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

    override fun putInStorage(transactions: MutableMap<String, AddonTransaction>) {
        val key = storageKey
        preferenceUtils.save(key, preferenceUtils.json.encodeToString(transactions))
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

}
