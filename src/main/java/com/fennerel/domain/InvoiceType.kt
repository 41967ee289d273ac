/*
 * Lists invoice kinds. Kotlinx serialization goes through InvoiceTypeSerializer, while fromString
 * matches exact constant names.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.InvoiceTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = InvoiceTypeSerializer::class)
enum class InvoiceType {
    GENERAL,
    MOBILE,
    BROADBAND,
    FIXED,
    CREDIT,
    UNKNOWN;

    companion object {
        /**
         * The name-to-constant map is built once, on first use.
         */
        private val lookup: Map<String, InvoiceType> by lazy { InvoiceType.values().associateBy { it.name } }
        /**
         * Unmatched names such as "mobile" give UNKNOWN.
         */
        fun fromString(s: String): InvoiceType = lookup[s] ?: UNKNOWN
    }
}
