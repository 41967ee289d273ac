/*
 * Time units carried as string ids and serialized by a custom serializer; any unrecognized id maps
 * to UNKNOWN.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.TimeDurationUnitSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TimeDurationUnitSerializer::class)
enum class TimeDurationUnit(val id: String) {
  DAYS("DAYS"), WEEKS("WEEKS"), MONTHS("MONTHS"), YEARS("YEARS"), UNKNOWN("UNKNOWN");

  companion object {
    /**
     * Exact, case-sensitive scan: "DAYS" returns DAYS, but "days" returns UNKNOWN.
     */
    fun fromId(id: String): TimeDurationUnit {
      values().forEach {
        if (it.id == id) return it
      }
      return UNKNOWN
    }
  }
}
