/*
 * Turns each benefits result into a success, after storing its analytics property on the view
 * model's session, or into an error.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.app.analytics.getAnalyticsProperty
import com.fennerel.domain.fennerel_life.Benefits
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

class BenefitsFlowCollector(
        private val collector: FlowCollector<Data<Benefits>>,
        private val model: SubscriptionsViewModel
) : FlowCollector<Data<Benefits>> {

    override suspend fun emit(value: Data<Benefits>) {
        // Any value without a success payload becomes an error, keeping its own cause if present
        // and otherwise using an IllegalStateException.
        collector.emit(value.successOrNull()?.let {
            model.session.benefits = it.getAnalyticsProperty(model.themedContext.context)
            Data.success(it)
        }
                ?: Data.error(value.errorOrNull() ?: IllegalStateException("No benefits")))
    }

}
