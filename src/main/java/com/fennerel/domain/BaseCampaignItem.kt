/*
 * Puts campaigns and recommendations behind one sealed display model, so callers can treat both
 * the same way. Each subclass copies its source's fields into the shared constructor and adds its
 * kind as a prefix to the id, so equal source ids from the two kinds stay distinct. hasVideo
 * defaults to true only when mediaType is VIDEO and videoUrl is non-null.
 */
package com.fennerel.domain

import com.fennerel.domain.api.Area
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.MediaType
import com.fennerel.domain.api.Recommendation

sealed class BaseCampaignItem(
    val id : String,
    val title: String?,
    val description: String?,
    val buttonText: String?,
    val imageUrl: String? = null,
    val imageResId: Int? = null,
    val videoUrl: String? = null,
    val mediaType: MediaType?,
    val videoLooping : Boolean,
    val hideKey: String,

    val hasVideo : Boolean = mediaType == MediaType.VIDEO && videoUrl != null,
    val area: Area? = null,
){

    /**
     * All display text comes from campaign.puff. When puff is null, title and description become
     * empty strings, while button text, image and video stay null and looping is false.
     */
    class CampaignItem(val campaign: Campaign) : BaseCampaignItem(
        id = "campaign_" + campaign.id,
        title = campaign.puff?.title ?: "",
        description = campaign.puff?.description ?: "",
        buttonText = campaign.puff?.buttonTitle,

        imageUrl = campaign.puff?.imageUrl,

        videoUrl = campaign.puff?.videoUrl,
        mediaType = campaign.mediaType,
        videoLooping = campaign.puff?.videoloop ?: false,

        hideKey =  campaign.hideKey,

        area = campaign.area
    ){

    }

    /**
     * imageResId is the only value not taken from the recommendation. Title and description pass
     * through unchanged, so unlike CampaignItem they can be null.
     */
    class RecommendationItem(val recommendation: Recommendation, imageResId: Int? = null) : BaseCampaignItem(
        id = "recommendation_" + recommendation.id,
        title = recommendation.title,
        description = recommendation.description,
        buttonText = recommendation.buttonText,

        imageUrl = recommendation.imageUrl,
        imageResId = imageResId,

        videoUrl = recommendation.videoUrl,
        mediaType = recommendation.mediaType,
        videoLooping = recommendation.videoloop ?: false,

        hideKey =  recommendation.hideKey,

        area = recommendation.area
    ){

    }

}
