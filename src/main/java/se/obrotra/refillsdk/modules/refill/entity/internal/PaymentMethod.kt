/*
 * Lists the supported payment methods, each paired with an uppercase string code.
 */
package se.obrotra.refillsdk.modules.refill.entity.internal

enum class PaymentMethod(val value: String) {
    PAYMENT_CARD("CARD"),
    SWISH("SWISH"),
    VIPPS("VIPPS")
}
