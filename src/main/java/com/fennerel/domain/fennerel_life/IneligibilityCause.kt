/*
 * Reasons a customer cannot take a benefit, read and written through a custom serializer.
 */
package com.fennerel.domain.fennerel_life

import com.fennerel.domain.kotlinx_serializer.IneligibilityCauseSerializer

import kotlinx.serialization.Serializable

@Serializable(with = IneligibilityCauseSerializer::class)
enum class IneligibilityCause {
    NOT_BB_CUSTOMER,
    NOT_MOBILE_CUSTOMER,
    NOT_BB_NOT_MOBILE_CUSTOMER,
    FENNEREL_LIFE_QUOTA_FILLED,
    NOT_FENNEREL_LIFE_LEVEL1,
    NOT_TV_CUSTOMER,
    NOT_FENNEREL_LIFE_LEVEL1_NOT_TV_CUSTOMER,
    ONGOING_ORDER,
    UNKNOWN;

    companion object {
        fun fromValue(value: String): IneligibilityCause {
            // Matches the exact constant name, case included; anything else, such as
            // "ongoing_order", yields UNKNOWN.
            return values().firstOrNull { it.name == value } ?: UNKNOWN
        }
    }
}
