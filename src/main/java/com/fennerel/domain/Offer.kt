/*
 * Models an offer decoded from snake_case JSON keys, which can also be passed between Android
 * components as a Parcelable.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only title and description must be present in the JSON, since missing optional keys default to
 * null; ctaLinkKey is the only field that can be reassigned after decoding.
 */
@Serializable
@Parcelize
data class Offer(
    val title: String,
    val description: String,
    @SerialName("button_title")
    val buttonTitle: String? = null,
    @SerialName("cta_url")
    val ctaUrl: String? = null,
    @SerialName("cta_link_key")
    var ctaLinkKey: String? = null,
    @SerialName("image_url")
    val imageUrl: String? = null,
) : Parcelable
