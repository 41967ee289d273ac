/*
 * An immutable value of four optional strings and an optional LinkKey, passable between Android
 * components as a Parcelable and encodable with kotlinx.serialization.
 */
package com.fennerel.domain.readonly

import android.os.Parcelable
import com.fennerel.domain.LinkKey
import com.fennerel.domain.kotlinx_serializer.LinkKeySerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON with missing keys still decodes; the LinkKey goes through
 * LinkKeySerializer.
 */
@Parcelize
@Serializable
data class Section(
    val title: String? = null,
    val caption: String? = null,
    val subtitle: String? = null,
    val info: String? = null,
    @Serializable(with = LinkKeySerializer::class)
    val linkKey: LinkKey? = null
) : Parcelable
