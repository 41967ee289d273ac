/*
 * Builds fixed sample campaign items for previews or tests. Each helper varies only the id, the
 * media type and whether the button has text, while the title, description and links stay the
 * same.
 */
package com.fennerel.app.views.campaign.compose

import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.MediaType
import com.fennerel.domain.api.Puff

fun mockCampaignImageLarge(id: Int) = mockCampaign(id, MediaType.LARGE_IMAGE)
fun mockCampaignImageSmall(id: Int) = mockCampaign(id, MediaType.SMALL_IMAGE)
/**
 * Passing null as the button title gives a Puff with no button text.
 */
fun mockCampaignImageSmallNoBtnText(id: Int) = mockCampaign(id, MediaType.SMALL_IMAGE, null)
fun mockCampaignImageNoImage(id: Int) = mockCampaign(id, MediaType.NO_IMAGE)

fun mockCampaign(id: Int, mediaType: MediaType, btnTitle: String? = "Mock button"): BaseCampaignItem.CampaignItem {
    val pos = Puff(
        "Mock title",
        "Mock description about the campaign that hopefully generate conversions.",
        btnTitle,
        "https://upload.wikimedia.org/wikipedia/commons/thumb/1/11/Test-Logo.svg/1566px-Test-Logo.svg.png",
        null,
        "https://operator.example",
        null,
        null
    )
    return BaseCampaignItem.CampaignItem(Campaign(id, null, null,null,mediaType,pos,emptyList(),null,null, null ))
}
