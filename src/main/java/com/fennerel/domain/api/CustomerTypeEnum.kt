/*
 * Holds the known customer types and turns a raw name into one of them, falling back to UNKNOWN;
 * serialization goes through CustomerTypeEnumSerializer.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.CustomerTypeEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CustomerTypeEnumSerializer::class)
@Suppress("EnumEntryName")
enum class CustomerTypeEnum {
  BUSINESS,
  PRIVATE,
  UNKNOWN;

  companion object {
    private val lookup: Map<String, CustomerTypeEnum> by lazy {
      mapOf(*values().associateBy { it.name }.toList().toTypedArray())
    }

    /**
     * Matching is exact and case-sensitive, so "business" yields UNKNOWN.
     */
    fun fromString(s: String) = lookup[s] ?: UNKNOWN
  }
}
