/*
 * Pairs a Link with a key string, serializable and Parcelable.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LinkProperties(
    val link: Link,
    val linkKey: String
) : Parcelable
