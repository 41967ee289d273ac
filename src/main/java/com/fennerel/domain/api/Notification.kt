/*
 * Serializable notification with a title, an icon string and a URL, all required and non-null.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Notification(
  val title: String,
  val icon: String,
  val url: String
)
