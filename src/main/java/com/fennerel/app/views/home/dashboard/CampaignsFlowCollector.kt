/*
 * Converts campaign results into list items for the subscriptions tab, reading hide flags from the
 * view model's application preferences on every emission.
 */
package com.fennerel.app.views.home.dashboard

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Campaign
import com.fennerel.repository.utils.Data
import kotlinx.coroutines.flow.FlowCollector

class CampaignsFlowCollector(
        private val collector: FlowCollector<Data<List<BaseCampaignItem.CampaignItem>>>,
        private val model: SubscriptionsViewModel
) : FlowCollector<Data<List<Campaign>>> {

    // Keeps only campaigns for the subscriptions tab that the user has not hidden
    override suspend fun emit(value: Data<List<Campaign>>) =
            collector.emit(if (value.isSuccess()) {
                // Upstream order is kept; a subscriptions-tab campaign whose hideKey preference is
                // true is dropped, and a campaign from any other area is dropped without its flag
                // being read.
                Data.success(value.requireSuccess()
                        .filter { it.area in listOf(Area.SUBSCRIPTIONS_TAB_LIST) && !model.applicationPreferences.getBoolean(it.hideKey) }
                        .map { BaseCampaignItem.CampaignItem(it) })
            } else {
                // A new error is built because the payload type differs from upstream.
                Data.error(value.requireError())
            })

}
