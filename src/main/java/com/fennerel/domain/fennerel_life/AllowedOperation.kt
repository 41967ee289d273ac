/*
 * Represents the operation a benefit permits; it is decoded through a custom serializer, and
 * unrecognised strings map to UNKNOWN.
 */
package com.fennerel.domain.fennerel_life

import com.fennerel.domain.kotlinx_serializer.AllowedOperationSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AllowedOperationSerializer::class)
enum class AllowedOperation {
    ORDER,
    NONE,
    UNKNOWN;

    companion object {
        private val lookup by lazy { values().associateBy(AllowedOperation::name) }

        /**
         * The match against constant names is exact and case-sensitive, so "order" returns
         * UNKNOWN.
         */
        fun fromString(s: String): AllowedOperation = lookup[s] ?: AllowedOperation.UNKNOWN
    }
}
