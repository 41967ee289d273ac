/*
 * Lists alert banner kinds with integer values and maps constant names back to them; serialization
 * goes through AlertBannerTypeSerializer.
 */
package com.fennerel.domain.alert_banner

import com.fennerel.domain.kotlinx_serializer.AlertBannerTypeSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AlertBannerTypeSerializer::class)
enum class AlertBannerType(val value: Int) {
    INFO(0),
    ERROR(1),
    WARNING(2),
    UNKNOWN(3),
    INFO_SECONDARY(4),
    ERROR_SECONDARY(5),
    WARNING_SECONDARY(6),
    GENERAL(7),
    GENERAL_SECONDARY(8);

    companion object {
        private val lookup by lazy { values().associateBy { it.name } }
        /**
         * Lookup is by exact constant name: "ERROR" gives ERROR, while "error" or any unlisted
         * string gives UNKNOWN.
         */
        fun fromString(s: String) = lookup[s] ?: UNKNOWN
    }
}
