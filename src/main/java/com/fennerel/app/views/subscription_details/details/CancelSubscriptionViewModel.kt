/*
 * Cancels a subscription on the io dispatcher and publishes progress and outcome through
 * cancelResult: first a loading value, then the mapped result of the repository's delete call.
 */
package com.fennerel.app.views.subscription_details.details

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.OrderStatusTransactionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.OrderStatusEnum
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.mapSuccessToData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CancelSubscriptionViewModel(
    linksRepository: LinksRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val dispatchers: AppDispatchers,
    internal val orderStatusTransactionRepository: OrderStatusTransactionRepository,
) : BaseViewModel(linksRepository, dispatchers) {

    private val _cancelResult: MutableSharedFlow<Data<Boolean>> = createSharedFlowCacheLast()
    val cancelResult: SharedFlow<Data<Boolean>> = _cancelResult

    fun onClickCancelSubscription(subscription: Subscription) {
        viewModelScope.launch(dispatchers.io) {
            _cancelResult.emit(Data.loading(true))
            // first() waits for one emission of the delete flow, then stops collecting, so any
            // later emissions are ignored. In the success mapping, the CANCEL_ONGOING transaction
            // is recorded before true is returned, so observers see success only after that entry
            // has been added.
            val result = subscriptionRepository.deleteSubscription(subscription.id).first().mapSuccessToData {
                orderStatusTransactionRepository.addTransaction(subscription, OrderStatusEnum.CANCEL_ONGOING)
                true
            }

            _cancelResult.emit(result)
        }
    }
}
