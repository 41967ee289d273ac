/*
 * Keys for the preference stores; each constant's name becomes a Koin qualifier.
 */
package com.fennerel.commonCore.di

enum class PreferencesNames {
    USER_PREFERENCES,
    APP_PREFERENCES,
    USER_CACHE_PREFERENCES,
    APP_CACHE_PREFERENCES
}
