package com.fennerel.commonCore

/**
 * The languages the app offers; [value] is the language code.
 */
enum class Locale(val value: String) {
    SWEDISH("sv"),
    ENGLISH("en");

    companion object {
        fun fromValue(value: String?): Locale? = values().firstOrNull { it.value == value }
    }
}
