/*
 * Benefit kinds, each tied to a string id; fromString maps an id to its kind by exact match.
 */
package com.fennerel.domain.fennerel_life

enum class BenefitType(val id: String) {
    MOBILE_BROADBAND("fennerel_life_free_mbb"),
    FASTER_BROADBAND("fennerel_life_fixed_campaign"),
    MORE_DATA("fennerel_life_mobile_campaign"),
    NEXT_TIER("fennerel_life_next_tier"),
    CONVERGENCE_DISCOUNT("fennerel_life_convergence_discount"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Unmatched ids fall back to UNKNOWN instead of throwing.
         */
        fun fromString(s: String) = values().firstOrNull { it.id == s } ?: UNKNOWN
    }
}
