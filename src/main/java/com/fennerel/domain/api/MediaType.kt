/*
 * Enumerates media kinds serialized through MediaTypeSerializer, with a name lookup that falls
 * back to UNKNOWN.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.MediaTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MediaTypeSerializer::class)
enum class MediaType {
  NO_IMAGE,
  SMALL_IMAGE,
  LARGE_IMAGE,
  VIDEO,
  UNKNOWN;

  companion object {
    private val lookup by lazy { values().associateBy { it.name } }

    /**
     * Matching is case-sensitive, so "video" yields UNKNOWN.
     */
    fun fromString(s: String): MediaType = lookup[s] ?: UNKNOWN
  }
}
