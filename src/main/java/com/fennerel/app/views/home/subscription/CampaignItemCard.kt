/*
 * Renders one campaign entry of a lazy list, choosing between a football card and a general
 * campaign component, and wires each card's click and remove callbacks through small action
 * objects that capture the campaign.
 */
package com.fennerel.app.views.home.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fennerel.app.data.repository.VideoRepository2
import com.fennerel.app.views.campaign.compose.CampaignComponent
import com.fennerel.commonUI.views.subscription_tab.FootballCard
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.app.v2.R

internal class CampaignItemCard(
    private val campaign: BaseCampaignItem,
    private val videoRepository2: VideoRepository2?,
    private val onClickCampaign: (BaseCampaignItem) -> Unit,
    private val onRemoveCampaign: (BaseCampaignItem) -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope){
        // The smart cast to CampaignItem lets the inner campaign be checked; football items always
        // take this branch, even when videoRepository2 is null.
        if (campaign is BaseCampaignItem.CampaignItem && campaign.campaign.isFootball()) {
            FootballCard(
                startIconRes = R.drawable.football,
                onClick = FootballCardClickAction(onClickCampaign, campaign),
                onCloseClick = FootballCardRemoveAction(onRemoveCampaign, campaign)
            )
        } else if (videoRepository2 != null) {
            // Reached only for non-football entries when a repository is present; with a null
            // repository nothing is drawn for this entry.
            CampaignComponent(
                campaign = campaign,
                onCtaClick = CampaignClickAction(onClickCampaign, campaign),
                onHideClick = CampaignRemoveAction(onRemoveCampaign, campaign),
                videoRepository2 = videoRepository2,
                modifier = Modifier.padding(vertical = 8.dp),
            )
        }
    }
}
