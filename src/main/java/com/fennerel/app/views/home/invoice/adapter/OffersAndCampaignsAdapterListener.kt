/*
 * Callbacks for campaign and recommendation rows: opening a campaign, opening a recommendation,
 * and hiding either at a position.
 */
package com.fennerel.app.views.home.invoice.adapter

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation

interface OffersAndCampaignsAdapterListener {

    fun onPuffPressed(campaign: Campaign)
    fun onRecommendationClicked(recommendation: Recommendation)
    fun onHideCampaignOrRecommendation(item: BaseCampaignItem, adapterPosition: Int)
}
