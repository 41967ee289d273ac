/*
 * Lists the content caching modes, each paired with a lowercase string value.
 */
package se.obrotra.refillsdk.config

enum class ContentCachingMethod(val value: String) {
    NONE("none"),
    DAILY("daily"),
    WEEKLY("weekly")
}
