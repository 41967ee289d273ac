/*
 * Parses payment status strings by exact constant name, returning UNKNOWN otherwise.
 */
package com.fennerel.domain

enum class InvoicePaymentStatus {
    SUCCESS, OUTSTANDING_TRANSACTION, FAILED, UNKNOWN;

    companion object {
        private val lookup by lazy { InvoicePaymentStatus.values().associateBy(InvoicePaymentStatus::name) }
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
