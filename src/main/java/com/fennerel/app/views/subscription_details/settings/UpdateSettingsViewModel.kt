/*
 * Sends a settings change for one subscription. On success it records a transaction and notifies
 * the shared settings view model; on failure it sends an analytics error event instead. The work
 * sits in a cold flow moved to the io dispatcher, so nothing runs until a caller collects it, and
 * the response is emitted in both cases.
 */
package com.fennerel.app.views.subscription_details.settings

import androidx.lifecycle.ViewModel
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.settings.SettingsEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.subscription_details.details.SharedSettingsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.subscriptions.settings.SettingCategory
import com.fennerel.domain.api.subscriptions.settings.SettingsPostReq
import com.fennerel.domain.details_page.SettingTransaction
import com.fennerel.remote.ApiResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.single
import retrofit2.Response

class UpdateSettingsViewModel(
    private val subscriptionRepository: SubscriptionRepository,
    private val sharedSettingsViewModel: SharedSettingsViewModel,
    private val tracker: AnalyticService,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    fun updateSettings(
        subscription: Subscription,
        req: SettingsPostReq,
        category: SettingCategory
    ): Flow<ApiResponse<Response<Unit>>> {
        return flow {
            // single() expects the repository flow to emit exactly one response. An empty flow, or
            // more than one emission, makes it throw instead of emitting.
            val response = subscriptionRepository.updateSettings(subscription.id, req).single()
            if (response.isSuccess()) {
                // The transaction is added before onSettingsUpdated is called, so anything
                // reacting to that call already finds it in the transaction repository.
                sharedSettingsViewModel.transactionRepository.addTransaction(
                    SettingTransaction.new5minTransaction(
                        category
                    )
                )
                sharedSettingsViewModel.onSettingsUpdated()
            } else {
                SettingsEvents.settingChangeErrorEvent(subscription, category, response.requireError().message).sendTo(tracker)
            }

            emit(response)
        }.flowOn(dispatchers.io)
    }
}
