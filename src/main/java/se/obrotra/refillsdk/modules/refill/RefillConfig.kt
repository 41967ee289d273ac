package se.obrotra.refillsdk.modules.refill

import se.obrotra.refillsdk.config.EnvironmentConfig
import se.obrotra.refillsdk.config.LanguageConfig

/**
 * The internal constructor means only the SDK module creates instances. Logging stays off unless
 * enableLog is set to true.
 */
data class RefillConfig internal constructor(
    /**
     * Base URL of the Refill API.
     */
    val baseUrl: String,
    /**
     * Used to determine data used for payment.
     */
    val company: String,
    /**
     * Used to determine payment portal etc.
     */
    val environment: EnvironmentConfig,
    /**
     * Used to determine text/label language.
     */
    val language: LanguageConfig,
    /**
     * Intent filter scheme handed to the payment portal handler.
     */
    val intentFilterScheme: String,
    /**
     * Used to determine if SDK logs should be shown.
     */
    val enableLog: Boolean = false,
)
