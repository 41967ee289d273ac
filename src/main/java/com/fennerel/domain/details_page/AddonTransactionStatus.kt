/*
 * Enum of transaction states, parsed from strings by exact name.
 */
package com.fennerel.domain.details_page

import kotlinx.serialization.Serializable

@Serializable
enum class AddonTransactionStatus {
    ACTIVATING, DEACTIVATING, PENDING, UNKNOWN;

    companion object {
        private val lookup by lazy { AddonTransactionStatus.entries.associateBy { it.name } }

        /**
         * Case-sensitive match; unmatched strings yield UNKNOWN.
         */
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
