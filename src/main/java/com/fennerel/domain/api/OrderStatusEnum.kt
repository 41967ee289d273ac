/*
 * Order status enum encoded through a custom serializer, with a name lookup that maps any
 * unrecognized string to UNKNOWN.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.OrderStatusEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = OrderStatusEnumSerializer::class)
enum class OrderStatusEnum {
    CANCEL_ONGOING,
    NONE,
    UNKNOWN;

    companion object {
        /**
         * The name map is built once, on first use.
         */
        private val lookup by lazy {
            values().associateBy { it.name }
        }

        /**
         * Names must match exactly, so "none" gives UNKNOWN, not NONE.
         */
        fun fromString(s: String): OrderStatusEnum {
            return lookup[s] ?: UNKNOWN
        }
    }
}
