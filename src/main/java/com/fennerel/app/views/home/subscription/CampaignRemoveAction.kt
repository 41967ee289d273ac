/*
 * Adapts the remove callback for the campaign component, forwarding the captured campaign and then
 * logging a hide event.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.analytics.events.SharedCampaignEvents
import com.fennerel.domain.BaseCampaignItem

internal class CampaignRemoveAction(
    private val onRemoveCampaign: (BaseCampaignItem) -> Unit,
    private val campaign: BaseCampaignItem
):(BaseCampaignItem) -> Unit{
    override fun invoke(it: BaseCampaignItem){
        onRemoveCampaign.invoke(campaign)
        // The event is logged only after the callback returns normally.
        SharedCampaignEvents.onHideCampaignClick(campaign)
    }
}
