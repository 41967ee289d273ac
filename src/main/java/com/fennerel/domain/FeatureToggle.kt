/*
 * Serializable record pairing a feature name with an enabled flag.
 */
package com.fennerel.domain

import kotlinx.serialization.Serializable

@Serializable
data class FeatureToggle (
    val feature : String,
    val enabled : Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as FeatureToggle

        // Only the feature name is compared, so toggles that differ only in enabled are equal and
        // share a hashCode.
        if (feature != other.feature) return false

        return true
    }

    override fun hashCode(): Int {
        return feature.hashCode()
    }
}
