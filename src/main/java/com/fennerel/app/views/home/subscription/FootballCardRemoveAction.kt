/*
 * Zero-argument close handler for the football card; it forwards the captured campaign to the
 * remove callback, then records a hide event.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.analytics.events.SharedCampaignEvents
import com.fennerel.domain.BaseCampaignItem

internal class FootballCardRemoveAction(
    private val onRemoveCampaign: (BaseCampaignItem) -> Unit,
    private val campaign: BaseCampaignItem
):()->Unit{
    override fun invoke(){
        onRemoveCampaign.invoke(campaign)
        SharedCampaignEvents.onHideCampaignClick(campaign)
    }
}
