/*
 * Enumerates usage categories, serialized through UsageTypeSerializer, and maps exact constant
 * names back to values, falling back to UNKNOWN.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.UsageTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = UsageTypeSerializer::class)
enum class UsageType{
    DATA,
    SMSMMS,
    VOICE,
    DATA_ROAMING_WEEK,
    EU_DATA,
    UNKNOWN;

    companion object {
        private val lookup: Map<String, UsageType> by lazy {
            values().associateBy { it.name }
        }

        /**
         * Matching is case-sensitive, so "data" yields UNKNOWN.
         */
        fun fromString(s: String): UsageType = lookup[s] ?: UNKNOWN
    }
}
