/*
 * Wraps a disturbance list that may itself be null.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class Disturbances(
  val disturbances: List<Disturbance>?,
)
