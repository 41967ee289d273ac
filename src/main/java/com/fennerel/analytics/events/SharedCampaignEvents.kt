/*
 * Sends ad and campaign analytics events at once through sendAnalyticsEvent instead of returning
 * them. onCampaignClick picks a path from the item's subtype. A campaign item that is a football
 * campaign gets an "Easter egg" click labelled with its type. Any other campaign item gets an "Ad"
 * click labelled "screen - title", with the title's first letter capitalized. A recommendation
 * item gets an "Ad" click that also carries its id for BlueConic. onHideCampaignClick uses the
 * same football check to choose between the shared hidden event and an "Easter egg" hide event.
 */
package com.fennerel.analytics.events

import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.enums.ProviderType
import com.fennerel.analytics.models.addBlueConicInteractionId
import com.fennerel.analytics.models.addProviders
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.title

object SharedCampaignEvents {
    /**
     * BaseCampaignItem subtypes other than these two fall through both checks and send nothing.
     */
    fun onCampaignClick(screen: String, campaign: BaseCampaignItem) {
        if (campaign is BaseCampaignItem.CampaignItem) {
            onCampaignPuffClickEvent(screen = screen, campaign = campaign.campaign)

        } else if (campaign is BaseCampaignItem.RecommendationItem) {
            onRecommendationClickEvent(screen = screen, recommendation = campaign.recommendation)
        }
    }

    private fun onCampaignPuffClickEvent(screen: String, campaign: Campaign) {
        if (campaign.isFootball())
            sendCampaignSoccerEvent(campaign = campaign)
        else
            sendCampaignEvent(screen = screen, title = campaign.title.capitalizeFirstLetter())
    }

    private fun onRecommendationClickEvent(screen: String, recommendation: Recommendation) {
        sendCampaignEvent(
            screen = screen,
            title = recommendation.title,
            blueconicInteractionId = recommendation.id
        )
    }

    private fun sendCampaignEvent(screen: String, title: String, blueconicInteractionId: String? = null) {
        val event = fennerelEvent {
            action = EventAction.CLICK
            label = "$screen - $title"
            category = "Ad"
            // The BlueConic provider and interaction id are added only when an id is passed, so
            // recommendations carry them and campaign puffs, which pass null, do not.
            blueconicInteractionId?.let {
                addProviders(ProviderType.BLUE_CONIC)
                addBlueConicInteractionId(it)
            }
        }
        sendAnalyticsEvent(event)
    }

    fun sendCampaignShownEvent(screen: String, title: String) {
        val event = fennerelEvent {
            action = EventAction.VIEW
            label = "$screen - $title"
            category = "Ad"
        }
        sendAnalyticsEvent(event)
    }

    private fun sendCampaignSoccerEvent(campaign: Campaign) {
        val event = fennerelEvent {
            action = EventAction.CLICK
            // The label is the campaign type followed by " - Open game", so screen plays no part
            // in football events.
            label = "%s - Open game".format(campaign.type)
            category = "Easter egg"
        }
        sendAnalyticsEvent(event)
    }

    fun onHideCampaignClick(item: BaseCampaignItem) {
        val campaignItem = item as? BaseCampaignItem.CampaignItem
        // The comparison with true sends every non-campaign item and every non-football campaign
        // to the hidden event, which uses a fixed screen name and the item's title.
        if (campaignItem?.campaign?.isFootball() != true)
            sendAnalyticsEvent(CampaignEvents.campaignHiddenEvent("Fennerel Life - Level One", item.title))
        else {
            val event = fennerelEvent {
                action = EventAction.CLICK
                // This branch runs only when campaignItem is non-null, so the safe calls always
                // reach the campaign type here.
                label = "%s - Hide game".format(campaignItem?.campaign?.type)
                category = "Easter egg"
            }
            sendAnalyticsEvent(event)
        }
    }
}
