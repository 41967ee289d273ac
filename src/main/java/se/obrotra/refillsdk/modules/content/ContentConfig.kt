/*
 * Settings for content fetching: server address, company, language, environment, caching method
 * and a logging switch.
 */
package se.obrotra.refillsdk.modules.content

import se.obrotra.refillsdk.config.ContentCachingMethod
import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig

data class ContentConfig(
    val baseUrl: String,
    val company: String,
    val language: LanguageConfig,
    val environment: EnvironmentConfig,
    val cachingMethod: ContentCachingMethod,
    val enableLog: Boolean
)
