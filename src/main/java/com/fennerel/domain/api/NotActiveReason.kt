/*
 * Reasons for inactive status, serialized via NotActiveReasonSerializer, with a name lookup
 * falling back to UNKNOWN.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.NotActiveReasonSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NotActiveReasonSerializer::class)
enum class NotActiveReason {
  NonPayment,
  Insolvency,
  Upgrade,
  InProgress,
  NotRegistered,
  NotInstalled,
  UNKNOWN;

  companion object {
    /**
     * Built once on first use and keyed by exact constant name, so "nonPayment" yields UNKNOWN.
     */
    private val lookup by lazy { values().associateBy { it.name } }

    fun fromString(s: String): NotActiveReason = lookup[s] ?: UNKNOWN
  }
}
