/*
 * Adapts a campaign callback to a one-argument click handler that always reports the campaign
 * captured at construction.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

internal class CampaignClickAction(
    private val onClickCampaign: (BaseCampaignItem) -> Unit,
    private val campaign: BaseCampaignItem
):(BaseCampaignItem) -> Unit{
    override fun invoke(it: BaseCampaignItem){
        onClickCampaign.invoke(campaign)
    }
}
