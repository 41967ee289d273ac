/*
 * Adapts a flow of campaign results into a flow of campaign list items; each collect call collects
 * the upstream once through a fresh CampaignsFlowCollector bound to the view model.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Campaign
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CampaignsFlow(
        private val flow: Flow<Data<List<Campaign>>>,
        private val model: SubscriptionsViewModel
) : Flow<Data<List<BaseCampaignItem.CampaignItem>>> {

    override suspend fun collect(collector: FlowCollector<Data<List<BaseCampaignItem.CampaignItem>>>) {
        flow.collect(CampaignsFlowCollector(collector, model))
    }

}
