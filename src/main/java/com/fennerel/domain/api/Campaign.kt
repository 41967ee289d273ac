/*
 * Holds one campaign decoded with kotlinx.serialization, where media type, area and tag go through
 * custom serializers and missing optional fields take defaults. isFootball and hideKey are
 * computed once at construction, so later assignments to the mutable tag or other fields do not
 * update them. Equality and hashing use only id.
 */
package com.fennerel.domain.api

import com.fennerel.domain.Offer
import com.fennerel.domain.kotlinx_serializer.CampaignAreaSerializer
import com.fennerel.domain.kotlinx_serializer.CampaignTagSerializer
import com.fennerel.domain.kotlinx_serializer.MediaTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Campaign(
    val id: Int,
    val type: String? = null,
    @SerialName("header_description") val headerDescription: String? = null,
    @SerialName("header_image_url") val headerImageUrl: String? = null,
    @SerialName("media_type") @Serializable(with = MediaTypeSerializer::class) val mediaType: MediaType = MediaType.NO_IMAGE,
    val puff: Puff? = null,
    val offers: List<Offer>,
    @Serializable(with = CampaignAreaSerializer::class) var area: Area? = null,
    @Serializable(with = CampaignTagSerializer::class) var tag: Tag? = null,
    @SerialName("tag_parameter") var tagParameter: String? = null
) {
    /**
     * A null tag yields false, since the null-safe equals gives null, which is not true.
     */
    val isFootball: Boolean = tag?.equals(Tag.FOOTBALL) == true || tag?.equals(Tag.FOOTBALL_AND_CONTEST) == true

    @JvmName("isFootballCampaign") fun isFootball(): Boolean = isFootball

    /**
     * Null parts are interpolated as "null", so id 7 with no tag or type gives "7nullnull".
     */
    val hideKey: String = "$id$tag$type"

    /**
     * Campaigns with the same id compare equal even when their offers or tags differ.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other != null && this::class == other::class && id == (other as Campaign).id)
    }

    override fun hashCode(): Int {
        return id
    }
}
