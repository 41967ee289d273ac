/*
 * Adapts a flow of recommendation results into a flow of recommendation list items, creating a new
 * RecommendationsFlowCollector for each collect call so filtering runs per collector.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Recommendation
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RecommendationsFlow(
        private val flow: Flow<Data<List<Recommendation>>>,
        private val model: SubscriptionsViewModel
) : Flow<Data<List<BaseCampaignItem.RecommendationItem>>> {

    override suspend fun collect(collector: FlowCollector<Data<List<BaseCampaignItem.RecommendationItem>>>) {
        flow.collect(RecommendationsFlowCollector(collector, model))
    }

}
