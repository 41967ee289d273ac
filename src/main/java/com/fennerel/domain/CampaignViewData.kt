/*
 * Holds a campaign's header, offers and optional display and call-to-action fields, so it can be
 * passed as a Parcelable and read or written with kotlinx.serialization.
 */
package com.fennerel.domain

import android.os.Parcelable
import com.fennerel.domain.api.Tag
import com.fennerel.domain.kotlinx_serializer.CampaignTagSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent in serialized input. The header and offers have no
 * default, so they must appear. The tag is decoded by its own serializer.
 */
@Parcelize
@Serializable
data class CampaignViewData (
    val header: CampaignHeader?,
    val offers: List<Offer>,
    val type: String? = null,
    val puffTitle: String? = null,
    @Serializable(with = CampaignTagSerializer::class)
    val tag: Tag? = null,
    val tagParameter: String? = null,
    val ctaUrl: String? = null,
    val ctaLinkKey: String? = null
): Parcelable
