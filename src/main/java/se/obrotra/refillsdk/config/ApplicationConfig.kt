/*
 * Holds the host app's identity, API key and environment. Language and country default from the
 * JVM default locale when the instance is created. Language falls back to English.
 */
package se.obrotra.refillsdk.config

import java.util.Locale

data class ApplicationConfig(
    val applicationId: String,
    val applicationVersionName: String,
    val applicationVersionCode: Int,
    val company: String,
    val apiKey: String,
    val environment: EnvironmentConfig,
    // get default language
    val language: LanguageConfig = LanguageConfig.getFromCurrentDefaultLocale(),
    // get current country
    val countryCode: String = Locale.getDefault().country
)
