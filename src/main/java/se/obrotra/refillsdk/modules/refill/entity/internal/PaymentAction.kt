/*
 * Maps each payment action to the string code held in its value.
 */
package se.obrotra.refillsdk.modules.refill.entity.internal

internal enum class PaymentAction(val value: String) {
    TOP_UP("topup"),
    AUTO_TOP_UP("subscription"),
    CARD_REGISTRATION("cardRegistration"),
}
