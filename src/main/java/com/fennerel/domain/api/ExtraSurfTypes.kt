package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.ExtraSurfTypesSerializer
import kotlinx.serialization.Serializable

/**
 * Encoding goes through ExtraSurfTypesSerializer, not the default enum-name serialization.
 */
@Serializable(with = ExtraSurfTypesSerializer::class)
enum class ExtraSurfTypes(val type: String) {
    MOBILE("mobile"),
    BROADBAND("broadband"),
    /**
     * fromString matches exactly and case-sensitively, so "Mobile" also yields this.
     */
    UNKNOWN("unknown"),
    ;

    companion object {
        // Maps each type string to its constant
        private val lookup by lazy { ExtraSurfTypes.values().associateBy { it.type } }

        // Returns the constant for the given type string, or UNKNOWN if there is none
        fun fromString(s: String): ExtraSurfTypes {
            return lookup[s] ?: UNKNOWN
        }
    }
}
