/*
 * Enumerates finance statuses; FinanceStatusSerializer handles their serialized form, and
 * fromString maps strings to entries by name.
 */
package com.fennerel.domain.fennerel_finance

import com.fennerel.domain.kotlinx_serializer.FinanceStatusSerializer
import kotlinx.serialization.Serializable

@Serializable(FinanceStatusSerializer::class)
enum class FinanceStatus {
    DUE,
    OVERDUE,
    REPLACED,
    PAID,
    UNKNOWN;

    companion object {
        fun fromString(s: String): FinanceStatus {
            // Matching is exact and case-sensitive, so "paid" or any unlisted name yields UNKNOWN
            // rather than throwing.
            return lookup[s] ?: UNKNOWN
        }

        /**
         * The name map is built once, on the first fromString call.
         */
        private val lookup by lazy {
            entries.associateBy { it.name }
        }
    }
}
