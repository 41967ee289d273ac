package com.fennerel.commonCore

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/**
 * Keeps the language the user chose in the app (stored on the device) and applies it to contexts.
 * Without a choice the device's language is used.
 */
class LocaleManager(context: Context) {

    private val prefs = (context.applicationContext ?: context)
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * The language the app uses: the chosen one, else the device's.
     */
    val language: String
        get() = getLocalLanguage() ?: java.util.Locale.getDefault().language

    /**
     * The language chosen in the app, or null when none was chosen.
     */
    fun getLocalLanguage(): String? = prefs.getString(KEY_LANGUAGE, null)

    /**
     * Returns a context whose resources use the chosen language; without a choice, [context] as
     * it is.
     */
    fun setLocale(context: Context): Context =
        getLocalLanguage()?.let { updateResources(context, it) } ?: context

    /**
     * Stores [language] as the app language and returns a context that uses it.
     */
    fun setNewLocale(context: Context, language: String): Context {
        prefs.edit().putString(KEY_LANGUAGE, language).commit()
        return updateResources(context, language)
    }

    private fun updateResources(context: Context, language: String): Context {
        // The country of the current configuration is kept, only the language changes.
        val locale = java.util.Locale(language, getLocale(context.resources).country)
        java.util.Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        config.setLocale(locale)
        return context.createConfigurationContext(config)
    }

    companion object {
        private const val PREFS_NAME = "locale_preferences"
        private const val KEY_LANGUAGE = "language"

        /**
         * The locale the resources are configured with.
         */
        fun getLocale(resources: Resources): java.util.Locale = resources.configuration.locales[0]

        /**
         * The app language of the resources, or null when it is none of the app's languages.
         */
        fun getLocalLocale(resources: Resources): Locale? = Locale.fromValue(getLocale(resources).language)
    }
}
