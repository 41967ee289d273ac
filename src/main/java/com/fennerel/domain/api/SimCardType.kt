/*
 * SIM card kinds, serialized through SimTypeSerializer.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.SimTypeSerializer

import kotlinx.serialization.Serializable

@Serializable(SimTypeSerializer::class)
enum class SimCardType {
    SIM, ESIM, UNKNOWN;

    companion object {
        /**
         * The name-to-constant map is built once, on the first fromString call.
         */
        private val LOOKUP by lazy { values().associateBy { it.name } }

        /**
         * Exact, case-sensitive name match; any unmatched string falls back to UNKNOWN.
         */
        fun fromString(s: String): SimCardType {
            return LOOKUP[s] ?: UNKNOWN
        }
    }
}
