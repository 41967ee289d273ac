/*
 * Receives lazy-list layout snapshots and, for each visible item whose key matches a loaded
 * campaign id not yet in the shared key state, records that id and fires the callback. The same
 * state object persists across emissions, so a campaign is reported only once.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.runtime.MutableState

import com.fennerel.app.views.home.dashboard.SubscriptionsViewModel
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.flow.FlowCollector

// Reports each campaign once, the first time it becomes visible
internal class CampaignVisibilityCollector(
    private val data: Data<SubscriptionsViewModel.Content>,
    private val shownCampaignKeys: MutableState<List<String>>,
    private val onCampaignShown: (BaseCampaignItem) -> Unit,
) : FlowCollector<LazyListLayoutInfo> {

    override suspend fun emit(value: LazyListLayoutInfo) {
        // Emissions are ignored until the data holds a successful content with campaigns.
        val campaigns = data.successOrNull()?.campaigns ?: return

        // Example: shown ["a"], visible keys ["top","a","b"]; "top" matches no campaign, "a" is
        // filtered, so only "b" is reported.
        value.visibleItemsInfo
            .filter { it.key !in shownCampaignKeys.value }
            .mapNotNull { visibleItem ->
                campaigns.firstOrNull { it.id == visibleItem.key }
            }
            .forEach {
                // Recorded before the callback runs; this assigns a new list to the state.
                shownCampaignKeys.value += it.id
                onCampaignShown(it)
            }
    }
}
