/*
 * Enum of hardware kinds with a custom serializer; fromString maps any unmatched name to UNKNOWN.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.HardwareTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = HardwareTypeSerializer::class)
enum class HardwareType {
    TV,
    ROUTER,
    ANTENNA,
    WIFI,
    UNKNOWN; // Fallback for unknown values

    companion object {
        /**
         * Built once, on first use.
         */
        private val lookup: Map<String, HardwareType> by lazy {
            values().associateBy { it.name }
        }

        /**
         * Matching is exact and case-sensitive, so "tv" yields UNKNOWN.
         */
        fun fromString(s: String): HardwareType = lookup[s] ?: UNKNOWN
    }
}
