/*
 * Names retailers, with a dedicated serializer handling their encoding.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.FennerelRetailerTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = FennerelRetailerTypeSerializer::class)
enum class FennerelRetailerType {
    FENNEREL,
    UNKNOWN;

    companion object {
        private val lookup by lazy { values().associateBy { it.name } }
        fun fromString(s: String): FennerelRetailerType {
            // Lookup matches the exact constant name, so "fennerel" returns UNKNOWN rather than
            // FENNEREL.
            return lookup[s] ?: UNKNOWN
        }
    }
}
