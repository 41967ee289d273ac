/*
 * Describes one link entry. In JSON the subtitle and icon sit under the "subtitle" and "icon"
 * keys, and both default to null when absent.
 */
package com.fennerel.domain.linkgroup

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class LinkMetadata(
    public val title: String,
    @SerialName("subtitle") public val subTitle: String? = null,
    public val linkKey: String,
    @SerialName("icon") public val linkIcon: LinkIcon? = null
)
