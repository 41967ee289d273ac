/*
 * Maps reason strings to enum constants for a custom serializer, falling back to UNKNOWN for
 * unmatched input.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.NonRespitableReasonSerializer
import kotlinx.serialization.Serializable

@Serializable(with = NonRespitableReasonSerializer::class)
enum class NotRespitableReason {
    DIRECT_DEBIT,
    UNKNOWN;

    companion object {
        /**
         * Keys by constant name because this enum has no separate value field, building the map
         * lazily once.
         */
        private val lookup by lazy { NotRespitableReason.values().associateBy { it.name } }
        fun fromString(s: String): NotRespitableReason {
            return lookup[s] ?: UNKNOWN
        }
    }
}
