/*
 * Maps stored integer codes to the three theme choices and back, and turns each choice into a
 * user-facing label through the strings repository.
 */
package com.fennerel.commonUI

import com.fennerel.repository.StringsRepository

enum class Theme(val value: Int) {
    LIGHT(0),
    DARK(1),
    DEVICE_DEFAULT(2);

    fun toString(stringsRepository: StringsRepository): String {
        return when(value) {
            LIGHT.value -> stringsRepository.getString(R.string.more_theme_light)
            DARK.value -> stringsRepository.getString(R.string.more_theme_dark)
            DEVICE_DEFAULT.value -> stringsRepository.getString(R.string.more_theme_system)
            else -> throw UnsupportedOperationException("Unknown enum type.")
        }
    }

    companion object {
        /**
         * Scans every entry; an unknown code, say 5, returns null and the caller must handle it.
         */
        fun fromValue(value: Int): Theme? {
            for (e in values()) {
                if (e.value == value) return e
            }

            return null
        }
    }
}
