/*
 * Orders a physical SIM for the given subscription as soon as the view model is built, and reports
 * progress as loading, success or error values on transactionResult. A single coroutine awaits the
 * repository result, sends analytics events for success or failure, then emits the final state.
 * onFinishClicked hands closing to the base class.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.lifecycle.viewModelScope
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.OrderSimEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.events.SubscriptionEvents
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class OrderPhysicalSimTransitionViewModel(
    linksRepository: LinksRepository,
    dispatchers: AppDispatchers,
    val subscription: Subscription,
    val subscriptionDetailsRepository: SubscriptionDetailsRepository,
    val tracker: AnalyticService
) : BaseViewModel(linksRepository, dispatchers) {

    private val _transactionResult: MutableSharedFlow<Data<Unit>> = createSharedFlowCacheLast<Data<Unit>>()
    val transactionResult: SharedFlow<Data<Unit>> = _transactionResult

    // Starts the order as soon as the view model is created
    init {
        // The subscription's id is what is passed on as the msisdn for the order.
        startOrder(subscription.id)
    }

    fun startOrder(msisdn: String) {
        // Loading is emitted before the coroutine starts, so observers see it ahead of the final
        // success or error.
        _transactionResult.tryEmit(Data.loading())
        viewModelScope.launch {
            // Only the first value of the repository flow is used; the coroutine ends with the
            // view model's scope if it is cleared before that value arrives.
            val result = subscriptionDetailsRepository.orderSim(msisdn).first()

            if (result.isSuccess()) {
                OrderSimEvents.orderSimCompleted(OrderSimEvents.Kind.PHYSICAL).sendTo(tracker)
                SubscriptionEvents.orderSim(SubscriptionEvents.SimCardType.physical_sim).send()
                _transactionResult.tryEmit(Data.success())
            } else {
                // The message goes to analytics, while the error's error field is what observers
                // receive.
                val error = result.requireError()
                OrderSimEvents.orderSimError(error.message).sendTo(tracker)
                _transactionResult.tryEmit(Data.error(error.error))
            }
        }
    }

    fun onFinishClicked() {
        navigateClose()
    }
}
