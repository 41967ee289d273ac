/*
 * Enum of data categories, encoded through a custom serializer; fromString maps a constant's exact
 * name to its value.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.QuotaDataTypeSerializer

import kotlinx.serialization.Serializable

@Serializable(with = QuotaDataTypeSerializer::class)
enum class DataType {


    PRICE_PLAN,
    ROLLOVER,
    TOPUP,
    PRIO_TOPUP,
    UNKNOWN;

    companion object {
        private val lookup: Map<String, DataType> by lazy {
            values().associateBy { it.name }
        }

        /**
         * The match is exact and case-sensitive, so "topup" or an empty string gives UNKNOWN.
         */
        fun fromString(s: String): DataType = lookup[s] ?: UNKNOWN
    }
}
