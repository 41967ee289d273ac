/*
 * Maps a string to a status by exact, case-sensitive constant name.
 */
package com.fennerel.domain

enum class InvoiceStatus {
    DONE,
    NOT_DONE,
    UNKNOWN;

    companion object {
        private val lookup: Map<String, InvoiceStatus> by lazy { InvoiceStatus.values().associateBy { it.name } }

        /**
         * Anything unmatched, such as "done" or "", yields UNKNOWN.
         */
        fun fromString(s: String) : InvoiceStatus = lookup[s] ?: UNKNOWN
    }
}
