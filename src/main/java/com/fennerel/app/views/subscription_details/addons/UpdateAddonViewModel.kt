/*
 * Sends a request to activate or deactivate one addon on a subscription and publishes the result
 * through updateResult. Both public methods go through updateAddon. It runs on the IO dispatcher
 * and waits for the repository's single response. On success it records a pending transaction in
 * the shared addons view model, notifies that view model and sends an analytics event. On failure
 * it sends an error event, and either way it posts a Data success or error.
 */
package com.fennerel.app.views.subscription_details.addons

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.addons.AddonEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.addons.Addon
import com.fennerel.domain.api.subscriptions.addons.AddonPostReq
import com.fennerel.domain.details_page.AddonTransaction
import com.fennerel.domain.details_page.AddonTransactionStatus
import com.fennerel.repository.utils.Data
import java.util.UUID
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.single

class UpdateAddonViewModel(
    private val subscription: Subscription,
    private val sharedAddonsViewModel: SharedAddonsViewModel,
    private val subscriptionRepository: SubscriptionRepository,
    private val tracker: AnalyticService,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    /**
     * Only updateAddon writes this. It uses postValue because the write happens on the IO
     * dispatcher, not the main thread.
     */
    private val _transactionData = MutableLiveData<Data<AddonTransaction>>()
    val updateResult: LiveData<Data<AddonTransaction>> = _transactionData

    fun activateAddon(addon: Addon) {
        updateAddon(addon, true)
    }

    fun deactivateAddon(addon: Addon) {
        updateAddon(addon, false)
    }

    private fun updateAddon(addon: Addon, shouldActivate: Boolean) {
        // Each call starts its own coroutine in viewModelScope, so the work is cancelled when the
        // ViewModel is cleared. Two quick calls can finish and post in either order.
        viewModelScope.launch(dispatchers.io) {
            val addonsUpdateReq = AddonPostReq(
                shouldActivate,
                addon.id
            )

            // single() suspends for exactly one emission and throws if the flow emits none or more
            // than one. Nothing here catches that, so no result would be posted.
            val response = subscriptionRepository
                .updateAddons(subscription.id, addonsUpdateReq).single()

            val data = if (response.isSuccess) {
                // The status comes from the flag: true gives ACTIVATING, false gives DEACTIVATING.
                val transaction = AddonTransaction.new5minTransaction(
                    addon,
                    when (shouldActivate) {
                        true -> AddonTransactionStatus.ACTIVATING
                        else -> AddonTransactionStatus.DEACTIVATING
                    },
                )

                // The transaction is added before onTransactionUpdate is called, so whatever that
                // call triggers already sees the new entry.
                sharedAddonsViewModel.transactionRepository.addTransaction(transaction)
                sharedAddonsViewModel.onTransactionUpdate()
                if (shouldActivate) {
                    // A fresh random UUID is made per successful activation, so repeated purchases
                    // of the same addon get distinct transaction ids.
                    AddonEvents
                        .addonPurchaseCompletedEvent(
                            subscription,
                            addon,
                            _transactionId = UUID.randomUUID().toString()
                        )
                        .sendTo(tracker)
                } else if (!shouldActivate) {
                    AddonEvents.addonCanceledEvent(
                        subscription,
                        addon,
                    ).sendTo(tracker)
                }

                Data.success(transaction)
            } else {
                // Inside this block, message feeds the analytics event, while error is what the UI
                // receives in Data.error.
                with(response.requireError()) {
                    if (shouldActivate) {
                        AddonEvents.addonPurchaseErrorEvent(
                            subscription,
                            addon,
                            this.message
                        ).sendTo(tracker)
                    } else if (!shouldActivate) {
                        AddonEvents.addonCanceledErrorEvent(
                            subscription,
                            addon,
                            this.message
                        ).sendTo(tracker)
                    }
                    Data.error(this.error)
                }
            }

            // With postValue, if several results are posted before the main thread runs, observers
            // receive only the latest one.
            _transactionData.postValue(data)
        }
    }
}
