/*
 * Decodes recommendation JSON into a Kotlin model through kotlinx.serialization, mapping several
 * JSON keys to different property names and using custom serializers for the media type and the
 * area.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.CampaignAreaSerializer
import com.fennerel.domain.kotlinx_serializer.MediaTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys with defaults are optional and take those defaults when absent; area is a var, so
 * reassigning it after decoding changes equals and hashCode.
 */
@Serializable
data class Recommendation(
    @SerialName("recommendationId") val id: String,
    val title: String,
    val description: String,
    @SerialName("image") val imageUrl: String? = null,
    @SerialName("video") val videoUrl: String? = null,
    val link: String? = " ",
    val category: String? = "",
    val subscriptionNumber: String? = "",
    val videoloop: Boolean?,
    val taasPurpose: String? = "",
    @SerialName("linkButtonText") val buttonText: String? = "",
    @SerialName("media_type") @Serializable(with = MediaTypeSerializer::class) val mediaType: MediaType = MediaType.NO_IMAGE,
    var area: @Serializable(with = CampaignAreaSerializer::class) Area? = null,
) {
    // Serialized, but not part of equals/hashCode/toString/copy
    val hideKey: String = id
}
