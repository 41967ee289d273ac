/*
 * Wraps an upstream benefits flow so each collection routes every emission through
 * BenefitsFlowCollector, which records analytics on the view model, before the downstream
 * collector sees it.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BenefitsFlow(
        private val flow: Flow<Data<Benefits>>,
        private val model: SubscriptionsViewModel
) : Flow<Data<Benefits>> {

    override suspend fun collect(collector: FlowCollector<Data<Benefits>>) {
        flow.collect(BenefitsFlowCollector(collector, model))
    }

}
