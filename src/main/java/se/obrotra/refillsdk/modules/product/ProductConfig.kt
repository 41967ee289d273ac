/*
 * Holds the base URL, company and logging flag that configure the product module.
 */
package se.obrotra.refillsdk.modules.product

data class ProductConfig(val baseUrl: String,
                         val company: String,
                         val enableLog: Boolean = false)
