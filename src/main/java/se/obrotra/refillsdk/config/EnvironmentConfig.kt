package se.obrotra.refillsdk.config

/**
 * Backend environment: picks the refill and payment portal hosts, and its value is sent in the
 * request headers and to the CMS.
 */
enum class EnvironmentConfig(val value: String) {
    TEST("test"),
    STAGING("staging"),
    PRODUCTION("production")
}
