/*
 * Serializable, parcelable channel record whose equality ignores id, image and description, so
 * channels with equal titles count as the same.
 */
package com.fennerel.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class TVChannel(
  val id: String,
  val imageUrl: String?,
  val title: String,
  val description: String?
) : Parcelable {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as TVChannel

    if (title != other.title) return false

    return true
  }

  /**
   * Hashes title alone, matching equals so equal channels share a hash.
   */
  override fun hashCode(): Int {
    return title.hashCode()
  }
}
