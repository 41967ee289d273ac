/*
 * Holds one subscription's add-on list and publishes it as loading, success or error states
 * through a shared flow. One of the setup overloads must run before any other member is used,
 * because every property and call forwards to the delegate that setup creates. Calling setup again
 * swaps in a new delegate with new flows, so collectors of the old addonData stop receiving
 * updates. Both freshly fetched add-ons and later transaction updates pass through the transaction
 * repository's applyTransactions before they are emitted.
 */
package com.fennerel.app.views.subscription_details.mobile_postpaid.addons

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.AddonTransactionRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.latestOrNull
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addons
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.launch

class SharedAddonsViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val appPreferenceUtils: AppPreferenceUtils,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    /**
     * Stays unset until setup runs, so touching any forwarding member or function first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var delegate: Delegate

    /**
     * These are getters, so each read goes to whichever delegate is current at that moment.
     */
    val _addonData get() = delegate._addonData
    val addonData get() = delegate.addonData
    val transactionRepository get() = delegate.transactionRepository

    fun setup(subscription: Subscription) {
        this.delegate = Delegate(subscription)
    }

    /**
     * Uses the given repository instead of the default one that Delegate builds from the
     * subscription and appPreferenceUtils.
     */
    fun setup(
        subscription: Subscription,
        addonTransactionRepository: AddonTransactionRepository
    ) {
        this.delegate = Delegate(
            subscription,
            transactionRepository = addonTransactionRepository
        )
    }

    fun fetchAddons() = delegate.fetchAddons()

    fun onTransactionUpdate() = delegate.onTransactionUpdate()

    /**
     * Inner class, so it can use the view model's repository, preferences, dispatchers and
     * viewModelScope.
     */
    inner class Delegate(
        val subscription: Subscription,
        val transactionRepository: AddonTransactionRepository = AddonTransactionRepository(
            subscription,
            appPreferenceUtils
        ),
    ) {
        val _addonData: MutableSharedFlow<Data<Addons>> = createSharedFlowCacheLast()
        val addonData: SharedFlow<Data<Addons>> = _addonData.asSharedFlow()

        fun fetchAddons() {
            // Loading is emitted at once, before the request starts, so observers can show
            // progress straight away.
            _addonData.tryEmit(Data.loading())

            viewModelScope.launch(dispatchers.io) {
                // single() takes exactly one response and throws if the flow completes empty or
                // emits more than one.
                val response = subscriptionRepository.getAddons(subscription.id).single()
                val data: Data<Addons> = if (response.isSuccess()) {
                    // Only a successful response goes through applyTransactions; an error is
                    // passed on without it.
                    Data.success(transactionRepository.applyTransactions(response.requireSuccess()))
                } else {
                    Data.error(response.requireError().error)
                }

                _addonData.tryEmit(data)
            }
        }

        fun onTransactionUpdate() {
            // Does nothing when there is no latest value or its data is null, such as before the
            // first fetch or after an error.
            _addonData.latestOrNull()?.data?.let {
                _addonData.tryEmit(Data.success(transactionRepository.applyTransactions(it)))
            }
        }
    }
}
