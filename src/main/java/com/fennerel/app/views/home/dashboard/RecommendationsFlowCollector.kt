/*
 * Maps recommendation results to list items, keeping the success, error and loading states
 * separate for the downstream collector.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Recommendation
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

class RecommendationsFlowCollector(
        private val collector: FlowCollector<Data<List<BaseCampaignItem.RecommendationItem>>>,
        private val model: SubscriptionsViewModel
) : FlowCollector<Data<List<Recommendation>>> {

    // Keeps only recommendations for the subscriptions tab that the user has not hidden
    override suspend fun emit(value: Data<List<Recommendation>>) =
            collector.emit(if (value.isSuccess()) {
                // Upstream order is kept; a subscriptions-tab recommendation is dropped when its
                // hideKey preference is true, and one from any other area is dropped without its
                // preference being read.
                Data.success(value.requireSuccess()
                        .filter { it.area in listOf(Area.SUBSCRIPTIONS_TAB_LIST) && !model.applicationPreferences.getBoolean(it.hideKey) }
                        .map { BaseCampaignItem.RecommendationItem(it) })
            } else if (value.isError()) {
                Data.error(value.requireError())
            } else {
                // Any value that is neither a success nor an error is emitted as loading.
                Data.loading()
            })

}
