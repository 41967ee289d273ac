/*
 * Bundles the required application config with the optional refill, content and product service
 * configs, each null by default.
 */
package se.obrotra.refillsdk.config

data class SdkConfig(
    val applicationConfig: ApplicationConfig,
    val refillServiceConfig: RefillServiceConfig? = null,
    val contentServiceConfig: ContentServiceConfig? = null,
    val productServiceConfig: ProductServiceConfig? = null,
)
