/*
 * Stores setting transactions for one subscription in app-wide preferences. The storage key is
 * built from the subscription id, so each instance reads and writes only that subscription's
 * entries. applyTransactions prunes expired entries. It then attaches to each settings category
 * the transaction whose map key equals the category name.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.SharedPreferencesKeys
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.domain.details_page.SettingTransaction
import kotlinx.serialization.encodeToString
import java.util.LinkedHashMap

class SettingsTransactionRepository(
    subscription: Subscription,
    appPreferenceUtils: AppPreferenceUtils
) : TransactionRepository<SettingTransaction>(appPreferenceUtils) {

    private val storageKey: String = SharedPreferencesKeys.settingTransactionKey(
        subscriptionId = subscription.id
    )

    override fun getFromStorage(): MutableMap<String, SettingTransaction> {
        val utils = preferenceUtils
        val key = storageKey
        val stored: MutableMap<String, SettingTransaction>? = if (utils.contains(key)) {
            runCatching {
                // A decode failure removes only this subscription's key. Other subscriptions'
                // entries are left in place.
                utils.json.decodeFromString<MutableMap<String, SettingTransaction>?>(utils.getString(key)!!)
            }.onFailure {
                // Unreadable stored data is dropped so it can't fail again
                Log.e(PreferenceUtils.TAG, "Error when deserializing $key from storage, delete it!", it)
                utils.remove(key)
            }.getOrNull()
        } else {
            null
        }
        return stored ?: LinkedHashMap()
    }

    override fun putInStorage(transactions: MutableMap<String, SettingTransaction>) {
        val utils = preferenceUtils
        utils.save(storageKey, utils.json.encodeToString(transactions))
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

    /**
     * Every category is overwritten, so one with no matching key gets null. For example, after its
     * transaction expires and is pruned, a category's earlier transaction is cleared.
     */
    fun applyTransactions(settings: Settings): Settings {
        removeOldTransactions()
        val categories = settings.categories.map {
            it.copy(transaction = transactions[it.name])
        }
        return settings.copy(categories = categories)
    }
}
