/*
 * Wraps an upstream free top-up flow so each collection passes every emission through
 * FreeTopUpFlowCollector, which applies repository transactions before the downstream collector.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.FreeTopUp
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FreeTopUpFlow(
        private val flow: Flow<Data<FreeTopUp>>,
        private val model: SubscriptionsViewModel
) : Flow<Data<FreeTopUp>> {

    override suspend fun collect(collector: FlowCollector<Data<FreeTopUp>>) {
        flow.collect(FreeTopUpFlowCollector(collector, model))
    }

}
