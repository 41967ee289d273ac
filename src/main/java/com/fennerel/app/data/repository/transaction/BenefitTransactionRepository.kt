/*
 * Tracks the user's benefit transactions in a single preference entry and marks benefits that are
 * still being processed. The addTransaction overload wraps a Benefit with
 * BenefitTransaction.new15minTransaction and passes it to the inherited addTransaction.
 * applyTransactions and hasActiveTransaction both call removeOldTransactions before reading the
 * inherited transactions map. The storage hooks serialize the whole map to JSON and read it back,
 * and they drop the stored entry if it cannot be decoded.
 */
package com.fennerel.app.data.repository.transaction

import android.util.Log

import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.PreferenceUtils
import com.fennerel.commonCore.preferences.SharedPreferencesKeys
import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.domain.fennerel_life.Benefit
import com.fennerel.domain.fennerel_life.BenefitTransaction
import com.fennerel.domain.fennerel_life.Benefits

import kotlinx.serialization.encodeToString

class BenefitTransactionRepository(
    userPreferenceUtils: UserPreferenceUtils,
    val appCoroutineScope: AppCoroutineScope,
    val appDispatchers: AppDispatchers
) : TransactionRepository<BenefitTransaction>(userPreferenceUtils) {

    private val storageKey = SharedPreferencesKeys.benefitTransactionKey()

    fun addTransaction(benefit: Benefit) {
        addTransaction(BenefitTransaction.new15minTransaction(benefit))
    }

    fun applyTransactions(benefits: Benefits): Benefits {
        removeOldTransactions()

        val set = transactions.keys

        // With no stored keys the input is returned as it is, so hasActiveTransaction keeps
        // whatever value it already had.
        return if (set.isNotEmpty()) {
            // If benefits.benefits is null, mappedBenefits stays null, but hasActiveTransaction is
            // still set to true.
            val mappedBenefits = benefits.benefits?.map {
                // A benefit without an id is matched by name. For example, a benefit with a null
                // id and the name "A" is processing when the map holds the key "A" and the benefit
                // is not active.
                val isLoading = set.contains(it.id ?: it.name)
                it.copy(
                    isProcessingTransaction = if (it.isActive) false else isLoading
                )
            }
            benefits.copy(
                hasActiveTransaction = true,
                benefits = mappedBenefits
            )
        } else benefits
    }

    fun hasActiveTransaction(): Boolean {
        removeOldTransactions()
        return transactions.isNotEmpty()
    }

    override fun getFromStorage(): MutableMap<String, BenefitTransaction> {
        val key = storageKey
        if (preferenceUtils.contains(key)) {
            runCatching {
                preferenceUtils.json.decodeFromString<MutableMap<String, BenefitTransaction>?>(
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
        // Also reached when decoding fails or the JSON decodes to null. A non-null decoded map
        // leaves the method early through the return inside onSuccess.
        return mutableMapOf()
    }

    override fun putInStorage(transactions: MutableMap<String, BenefitTransaction>) {
        val key = storageKey
        preferenceUtils.save(key, preferenceUtils.json.encodeToString(transactions))
    }

    override fun deleteStorage() {
        preferenceUtils.delete(storageKey)
    }

}
