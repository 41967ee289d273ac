/*
 * Maps a Locale to one of three supported languages by its language code, using a fallback
 * otherwise.
 */
package se.obrotra.refillsdk.config

import java.util.Locale

enum class LanguageConfig(
    val value: String
) {
    ENGLISH("en"),
    FINNISH("fi"),
    SWEDISH("sv");

    companion object {
        /**
         * Compares the locale's language code with each value in declaration order. For example,
         * Locale("sv", "FI") gives SWEDISH, while a German locale gives the default, which is
         * ENGLISH unless the caller passes another.
         */
        fun getFromLocale(locale: Locale, default: LanguageConfig = ENGLISH): LanguageConfig {
            for (config in values()) {
                if (config.value == locale.language)
                    return config
            }

            return default
        }

        fun getFromCurrentDefaultLocale(): LanguageConfig {
            return getFromLocale(Locale.getDefault())
        }
    }
}
