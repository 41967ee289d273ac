/*
 * Maps alert codes to constants through a custom serializer, and fromString turns any unrecognised
 * code into UNKNOWN.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.InvoiceAlertSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InvoiceAlertSerializer::class)
enum class InvoiceAlert(val value: String) {
    /**
     * The wire value differs from the constant name, with an extra underscore after E.
     */
    EINVOICE_PAY_WARNING("E_INVOICE_PAY_WARNING"),
    AUTOGIRO_PAY_WARNING("AUTOGIRO_PAY_WARNING"),
    UNKNOWN("UNKNOWN");

    companion object {
        private val lookup by lazy { values().associateBy(InvoiceAlert::value) }
        fun fromString(s: String): InvoiceAlert = lookup[s] ?: UNKNOWN
    }
}
