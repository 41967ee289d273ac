/*
 * Builds the view_promotion and select_promotion events in the "campaign" funnel. Each records the
 * snake-cased promotion name and the id of a Source value, and asSource derives that Source from
 * the campaign type.
 */
package com.fennerel.analyticsv2.events

import com.fennerel.analyticsv2.AnalyticsEvent
import com.fennerel.analyticsv2.EventNames
import com.fennerel.analyticsv2.EventPropNames
import com.fennerel.commonCore.extensions.orNullText
import com.fennerel.domain.BaseCampaignItem

object EcommercePromotions {

    /**
     * The id string is what gets sent as promotion_source.
     */
    enum class Source(val id: String) {
        CMS("cms"),
        BLUECONIC("blueconic"),
        GENERIC("generic")
    }

    private const val funnelGroup = "campaign"

    fun viewPromotion(promotionName: String?, source: Source): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.view_promotion, funnelGroup) {
            // A null name goes through orNullText before snake-casing, so the property is always
            // given a non-null value.
            property(EventPropNames.promotion_name, SharedEvents.snakecase(promotionName.orNullText()))
            property(EventPropNames.promotion_source, source.id)
        }
    }

    fun selectPromotion(promotionName: String?, source: Source): AnalyticsEvent {
        return EcommerceSharedEvents.ecommerceEvent(EventNames.select_promotion, funnelGroup) {
            property(EventPropNames.promotion_name, SharedEvents.snakecase(promotionName.orNullText()))
            property(EventPropNames.promotion_source, source.id)
        }
    }

    fun asSource(campaign: BaseCampaignItem): Source{
        // Only CampaignItem maps to CMS, and every other campaign subtype maps to BLUECONIC.
        return when(campaign){
            is BaseCampaignItem.CampaignItem -> Source.CMS
            else -> Source.BLUECONIC
        }
    }
}
