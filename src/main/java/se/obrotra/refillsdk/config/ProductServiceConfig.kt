/*
 * Sets the product service's options; its single option toggles logging.
 */
package se.obrotra.refillsdk.config

data class ProductServiceConfig(
    val enableLog: Boolean
)
