/*
 * Describes one disturbance as serializable data, with times handled by a custom OffsetDateTime
 * serializer.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable

@Serializable
data class Disturbance(
  @Serializable(with = OffsetDateTimeSerializer::class)
  val startTime: OffsetDateTime? = null,
  @Serializable(with = OffsetDateTimeSerializer::class)
  val expectedEndTime: OffsetDateTime? = null,
  val description: String,
  val technology: String,
)
