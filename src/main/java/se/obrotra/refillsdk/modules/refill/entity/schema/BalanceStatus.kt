/*
 * Lists balance states, each tied to a fixed integer code, with UNKNOWN as zero.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

enum class BalanceStatus(val value: Int) {
    UNKNOWN(0),
    ALLOWED(1),
    NOT_ALLOWED(2),
    UNAVAILABLE(3)
}
