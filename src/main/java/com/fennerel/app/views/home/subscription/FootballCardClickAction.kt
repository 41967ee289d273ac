/*
 * Zero-argument click handler for the football card that passes the captured campaign to the click
 * callback.
 */
package com.fennerel.app.views.home.subscription

import com.fennerel.domain.BaseCampaignItem

internal class FootballCardClickAction(
    private val onClickCampaign: (BaseCampaignItem) -> Unit,
    private val campaign: BaseCampaignItem
):()->Unit{
    override fun invoke(){
        onClickCampaign.invoke(campaign)
    }
}
