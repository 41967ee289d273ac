/*
 * Holds a content block: a required title and description, plus optional button, image, video and
 * call-to-action fields.
 */
package com.fennerel.domain.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps snake_case JSON keys to these properties, while videoloop keeps its own name.
 * Each optional field defaults to null, so JSON without that key still decodes.
 */
@Serializable
data class Puff(
    val title: String,
    val description: String,
    @SerialName("button_title")
    val buttonTitle: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
    @SerialName("video_url")
    val videoUrl: String? = null,
    @SerialName("cta_url")
    val ctaUrl: String? = null,
    @SerialName("cta_link_key")
    val ctaLinkKey: String? = null,
    val videoloop: Boolean? = null
)
