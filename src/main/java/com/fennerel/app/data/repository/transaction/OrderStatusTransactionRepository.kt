/*
 * Keeps short-lived order-status transactions in user preferences as one JSON map keyed by
 * transaction id, so a requested status can be reported until its end time passes. The base class
 * loads this map lazily through getFromStorage and caches it. It writes the whole map back through
 * putInStorage after each add or prune. getTransaction and hasActiveTransaction both prune expired
 * entries before they read.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.SharedPreferencesKeys
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.api.OrderStatus
import com.fennerel.domain.api.OrderStatusEnum
import com.fennerel.domain.api.OrderStatusTransaction
import com.fennerel.domain.api.Subscription
import kotlinx.serialization.encodeToString
import java.util.LinkedHashMap

class OrderStatusTransactionRepository(
    userPreferenceUtils: UserPreferenceUtils,
    val appCoroutineScope: AppCoroutineScope,
    val appDispatchers: AppDispatchers
) : TransactionRepository<OrderStatusTransaction>(userPreferenceUtils) {
    private val storageKey: String = SharedPreferencesKeys.orderStatusTransactionKey()
    override fun getFromStorage(): MutableMap<String, OrderStatusTransaction> {
        val utils = preferenceUtils
        val key = storageKey
        // A missing key gives null here, and so an empty map further down.
        val stored: MutableMap<String, OrderStatusTransaction>? = if (utils.contains(key)) {
            runCatching {
                // A null from getString makes the !! throw inside runCatching, so it is handled
                // like any failed decode.
                utils.json.decodeFromString<MutableMap<String, OrderStatusTransaction>?>(utils.getString(key)!!)
            }.onFailure {
                // Unreadable stored data is dropped so it can't fail again
                Log.e(PreferenceUtils.TAG, "Error when deserializing $key from storage, delete it!", it)
                utils.remove(key)
            }.getOrNull()
        } else {
            null
        }
        // A missing key, a JSON null or a failed decode each give a new empty LinkedHashMap, so
        // callers always get a mutable map that keeps insertion order.
        return stored ?: LinkedHashMap()
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

    override fun putInStorage(transactions: MutableMap<String, OrderStatusTransaction>) {
        val utils = preferenceUtils
        utils.save(storageKey, utils.json.encodeToString(transactions))
    }

    /**
     * Builds the transaction with the factory and passes it to the base addTransaction, which
     * stores it under its id and saves the whole map.
     */
    fun addTransaction(subscription: Subscription, orderStatus: OrderStatusEnum) {
        addTransaction(
            transaction = OrderStatusTransaction.new30minTransaction(subscription, orderStatus)
        )
    }

    /**
     * Prunes first, then looks up the subscription id in a freshly decoded copy of storage instead
     * of the cached map. Storage matches the cache because every change is written back.
     */
    fun getTransaction(subscription: Subscription): OrderStatus? {
        removeOldTransactions()
        return getFromStorage()[subscription.id]?.let {
            OrderStatus(it.status)
        }
    }

    /**
     * True if any unexpired transaction remains, whatever subscription it belongs to.
     */
    fun hasActiveTransaction(): Boolean {
        removeOldTransactions()
        return transactions.isNotEmpty()
    }
}
