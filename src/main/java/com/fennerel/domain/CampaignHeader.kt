/*
 * Holds an optional header image URL and description, both Parcelable and serializable.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class CampaignHeader(
    val headerImageUrl: String?,
    val headerDescription: String?
) : Parcelable
