package com.fennerel.commonUI.views.alert_banner

/**
 * Used in [Banner] and [AlertBannersView] to represent the type
 * of the UI.
 */
enum class BannerType(val value: Int) {
    /**
     * fromValue maps these ints back to types; an unmatched int becomes UNKNOWN.
     */
    INFO(0),
    ERROR(1),
    WARNING(2),
    UNKNOWN(3),
    INFO_SECONDARY(4),
    ERROR_SECONDARY(5),
    WARNING_SECONDARY(6),
    NEUTRAL(7);

    companion object {
        /**
         * Returns the type whose value matches [value], or [UNKNOWN] if none does.
         */
        fun fromValue(value: Int) = values().find { it.value == value } ?: UNKNOWN
    }
}
