/*
 * Maps delivery method strings to enum constants for a custom serializer, using a cached lookup
 * table and UNKNOWN for unmatched input.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.MethodSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MethodSerializer::class)
enum class Method(val value: String) {
    PAPER("PAPER"),
    EINVOICE("EINVOICE"),
    AUTOGIRO_PAPER("AUTOGIRO_PAPER"),
    AUTOGIRO_SMS("AUTOGIRO_SMS"),
    AUTOGIRO_EINVOICE("AUTOGIRO_EINVOICE"),
    SMS("SMS"),
    UNKNOWN("UNKNOWN");



    companion object {
        /**
         * Builds the value-to-constant map once, on the first fromString call, and reuses it
         * afterwards.
         */
        private val lookup by lazy {
            Method.values().associateBy { it.value }

        }
        /**
         * Matching is exact and case-sensitive, so "sms" returns UNKNOWN instead of throwing.
         */
        fun fromString(s: String): Method {
            return lookup[s] ?: UNKNOWN
        }
    }
}
