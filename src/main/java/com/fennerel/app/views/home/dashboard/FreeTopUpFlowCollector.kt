/*
 * Applies the view model's free top-up transactions to each successful result before forwarding
 * it; any other value passes through unchanged.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.FreeTopUp
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

class FreeTopUpFlowCollector(
        private val collector: FlowCollector<Data<FreeTopUp>>,
        private val model: SubscriptionsViewModel
) : FlowCollector<Data<FreeTopUp>> {

    override suspend fun emit(value: Data<FreeTopUp>) =
        collector.emit(if (value.isSuccess()) {
            Data.success(model.freeTopUpTransactionRepository.applyTransactions(value.requireSuccess()))
        } else {
            // No rewrapping is needed because the upstream and downstream types are identical.
            value
        })

}
