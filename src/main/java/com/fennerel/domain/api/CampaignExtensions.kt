/*
 * Maps a campaign into view data, derives a title and looks up a tag in a possibly null list. The
 * Java class name is CampaignKt.
 */
@file:JvmName("CampaignKt")

package com.fennerel.domain.api

import com.fennerel.domain.CampaignHeader
import com.fennerel.domain.CampaignViewData
import com.fennerel.domain.Offer

fun Campaign.mapToCampaignViewData(): CampaignViewData {
    val campaignHeader = CampaignHeader(headerImageUrl, headerDescription)
    val offers: List<Offer> = offers
    val type = type
    val puffTitle: String? = puff?.title
    val tag = tag
    val tagParameter = tagParameter
    val linkKey: String? = puff?.ctaLinkKey
    val linkUrl: String? = puff?.ctaUrl
    // The link URL goes before the link key here, the reverse of the order they were read in.
    return CampaignViewData(campaignHeader, offers, type, puffTitle, tag, tagParameter, linkUrl, linkKey)
}

val Campaign.title: String
    get() {
        return puff?.title ?: ""
    }

fun List<Campaign>?.hasTag(tag: Tag): Boolean {
    // Gives false when the list is null or empty.
    return this?.firstOrNull { it.tag == tag } != null
}
