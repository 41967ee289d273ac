/*
 * Loads a subscription's settings and exposes them as LiveData, with pending local transactions
 * from a SettingsTransactionRepository applied on top of the fetched values. All state lives in a
 * Delegate bound to one subscription, and the public members only forward to it. setup must run
 * before any other member.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.SettingsTransactionRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.Settings
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class SharedSettingsViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val appPreferenceUtils: AppPreferenceUtils,
    private val dispatchers: AppDispatchers,
) : ViewModel() {

    /**
     * Until setup runs, any access throws UninitializedPropertyAccessException.
     */
    private lateinit var delegate: Delegate

    val settingsData: LiveData<Data<Settings>>
        get() = delegate.settingsData

    val transactionRepository: SettingsTransactionRepository
        get() = delegate.transactionRepository

    /**
     * Calling this again swaps in a fresh delegate, so observers still attached to the previous
     * settingsData stop receiving updates.
     */
    fun setup(subscription: Subscription) {
        delegate = Delegate(subscription)
    }

    fun fetchSettings() = delegate.fetchSettings()

    fun onSettingsUpdated() = delegate.onSettingsUpdated()

    inner class Delegate(val subscription: Subscription) {

        val transactionRepository = SettingsTransactionRepository(subscription, appPreferenceUtils)

        private val _settingsData = MutableLiveData<Data<Settings>>()
        val settingsData: LiveData<Data<Settings>> = _settingsData

        fun fetchSettings() {
            _settingsData.postValue(Data.loading())
            viewModelScope.launch(dispatchers.io) {
                // single() fails unless the flow emits exactly one result.
                val result = subscriptionRepository.getSettings(subscription.id).single()
                _settingsData.postValue(
                    if (result.isSuccess) {
                        Data.success(transactionRepository.applyTransactions(result.requireSuccess()))
                    } else {
                        Data.error(result.requireError().error)
                    }
                )
            }
        }

        // Re-applies pending transactions to the last loaded settings
        fun onSettingsUpdated() {
            // This reads the current value, which can lag behind a postValue still pending; if the
            // value or its data is null, nothing is posted.
            _settingsData.value?.data?.let { old ->
                _settingsData.postValue(Data.success(transactionRepository.applyTransactions(old)))
            }
        }
    }
}
