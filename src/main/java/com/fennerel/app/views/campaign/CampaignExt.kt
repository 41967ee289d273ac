/*
 * Routes a tap on a campaign or recommendation to its destination after sending a promotion
 * analytics event. Campaign items go, in this order of preference, to the football game, a link
 * resolved by the view model, a browser URL or the campaign screen. Recommendation items open
 * their link in the app or in the browser.
 */
package com.fennerel.app.views.campaign

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.fennerel.analyticsv2.events.EcommercePromotions
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.views.BaseViewModel
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.mapToCampaignViewData
import com.fennerel.domain.api.Tag
import com.fennerel.soccerJuggle.views.SoccerJuggleActivity

fun Fragment.openCampaignLink(
    baseCampaign: BaseCampaignItem,
    viewModel: BaseViewModel
) {
    // The event is sent before any routing, so it is recorded even when a recommendation has no
    // link and nothing opens.
    EcommercePromotions.viewPromotion(
        baseCampaign.title,
        EcommercePromotions.asSource(baseCampaign)
    ).send()

    when (baseCampaign) {
        is BaseCampaignItem.CampaignItem -> {
            val campaign = baseCampaign.campaign
            if (campaign.isFootball()) {
                // The contest flag is true only for the FOOTBALL_AND_CONTEST tag; any other tag
                // starts the game with the flag false.
                val contest = campaign.tag == Tag.FOOTBALL_AND_CONTEST
                val intent = Intent(requireContext(), SoccerJuggleActivity::class.java)
                intent.putExtra("campaignType", campaign.type)
                intent.putExtra("shouldShowContest", contest)
                startActivity(intent)
            } else {
                val ctaLinkKey = campaign.puff?.ctaLinkKey
                if (!ctaLinkKey.isNullOrEmpty()) {
                    viewModel.fetchAndNavigateToLink(ctaLinkKey)
                } else {
                    val ctaUrl = campaign.puff?.ctaUrl
                    if(!ctaUrl.isNullOrEmpty()) {
                        openLinkInBrowser(ctaUrl)
                    } else {
                        val intent = Intent(requireContext(), CampaignActivity::class.java)
                        // These extra names match the entries CampaignActivityArgs reads; category
                        // is its required argument, and no key is passed here.
                        intent.putExtra("viewData", campaign.mapToCampaignViewData())
                        intent.putExtra("category", "Offers")
                        startActivity(intent)
                    }
                }
            }
        }
        is BaseCampaignItem.RecommendationItem -> {
            val link = baseCampaign.recommendation.link
            if (link != null) {
                // The link is matched in lower case; its query keeps its case-sensitive values.
                // Other links open in the browser unchanged.
                if (link.lowercase().startsWith("mitttelia://", true)) {
                    // Only the part before the first '?' is lowercased, so a path Shop?Id=AbC
                    // becomes shop?Id=AbC; without a '?', the whole link is lowercased.
                    val uri = Uri.parse(link.replaceBefore("?", link.substringBefore("?").lowercase(), link.lowercase()))
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                } else {
                    openLinkInBrowser(link)
                }
            }
        }
    }
}
