/*
 * Base for timed transaction stores. Subclasses supply load, save and delete for a single
 * preference key. This class keeps one in-memory map per instance and writes the entire map back
 * after each change. An entry is live while its transactionEndEpochMillis is later than the
 * current time.
 */
package com.fennerel.app.data.repository.transaction

import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.domain.details_page.OrderTransaction

abstract class TransactionRepository<T : OrderTransaction>(
    internal val preferenceUtils: PreferenceUtils
) {
    private val tag = TransactionRepository::class.simpleName

    abstract fun getFromStorage(): MutableMap<String, T>
    abstract fun putInStorage(transactions: MutableMap<String, T>)
    abstract fun deleteStorage()

    /**
     * Loaded from storage on first access only. Later writes to the same key by another instance
     * are not seen here.
     */
    val transactions: MutableMap<String, T> by lazy {
        getFromStorage()
    }

    /**
     * An entry with an existing id replaces the earlier one.
     */
    fun addTransaction(transaction: T) {
        transactions[transaction.id] = transaction
        putInStorage(transactions)
    }

    /**
     * Uses a strict comparison, so an entry ending at 1000 is dropped when the time is 1000.
     * Storage is rewritten only when something was removed.
     */
    fun removeOldTransactions() {
        val newTransactions = transactions.filter {
            it.value.transactionEndEpochMillis > System.currentTimeMillis()
        }
        if (newTransactions.size != transactions.size) {
            // Updated in place because transactions is a lazily set val that cannot be reassigned.
            transactions.run {
                clear()
                putAll(newTransactions)
            }
            putInStorage(transactions)
        }
    }

    fun clear() {
        transactions.clear()
        deleteStorage()
    }
}
