/*
 * Enumerates document kinds; TypeSerializer handles their serialized form, and fromString maps
 * strings to entries by name.
 */
package com.fennerel.domain.fennerel_finance

import com.fennerel.domain.kotlinx_serializer.TypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TypeSerializer::class)
enum class Type {
    INVOICE,
    REMINDER,
    TERMINATION,
    UNKNOWN;

    companion object {
        fun fromString(s: String): Type {
            // Lookup is exact-case: "INVOICE" gives INVOICE, while "invoice" or an unlisted name
            // falls back to UNKNOWN.
            return lookup[s] ?: UNKNOWN
        }

        private val lookup by lazy {
            entries.associateBy { it.name }
        }
    }
}
