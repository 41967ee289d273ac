/*
 * Sets the content service's caching mode, which defaults to NONE, and its logging flag.
 */
package se.obrotra.refillsdk.config

data class ContentServiceConfig(
    val cachingMethod: ContentCachingMethod = ContentCachingMethod.NONE,
    val enableLog: Boolean
)
