/*
 * Maps each external app to its Android package name.
 */
package com.fennerel.domain

enum class App(val packageName: String) {
    BANK_ID("com.bankid.bus"),
    SWISH("se.bankgirot.swish")
}
