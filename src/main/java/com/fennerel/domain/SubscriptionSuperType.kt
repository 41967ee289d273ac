/*
 * Enum of subscription categories, serialized through a custom serializer; fromString resolves
 * exact constant names via a lazily built map.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.SubscriptionSuperTypeSerializer
import kotlinx.serialization.Serializable

@Serializable(with = SubscriptionSuperTypeSerializer::class)
enum class SubscriptionSuperType {
    MOBILE,
    BROADBAND,
    TV,
    LANDLINE,
    VAS,
    ESIM,
    EMAIL,
    UNKNOWN;

    companion object {
        /**
         * Built once on first lookup; keys are the exact constant names, so "mobile" yields
         * UNKNOWN.
         */
        private val lookup by lazy { values().associateBy { it.name } }

        // Unknown names map to UNKNOWN instead of throwing
        fun fromString(s: String): SubscriptionSuperType {
            return lookup[s] ?: UNKNOWN
        }
    }
}
