/*
 * Lists invoice payment and delivery methods, each keyed by a string equal to its name, and maps
 * any unmatched string to UNKNOWN.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.InvoicePaymentMethodSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InvoicePaymentMethodSerializer::class)
enum class InvoicePaymentMethod(val value: String) {
    PAPER("PAPER"),
    EINVOICE("EINVOICE"),
    AUTOGIRO_PAPER("AUTOGIRO_PAPER"),
    AUTOGIRO_SMS("AUTOGIRO_SMS"),
    AUTOGIRO_EINVOICE("AUTOGIRO_EINVOICE"),
    SMS("SMS"),
    UNKNOWN("UNKNOWN");

    companion object {
        /**
         * Built once on first use, and lookups match exactly and are case-sensitive.
         */
        private val lookup by lazy { values().associateBy(InvoicePaymentMethod::value) }
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
