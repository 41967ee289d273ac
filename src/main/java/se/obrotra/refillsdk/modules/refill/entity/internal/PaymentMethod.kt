package se.obrotra.refillsdk.modules.refill.entity.internal

/**
 * Values are uppercase codes, unlike the camel-case strings in PaymentAction.
 */
internal enum class PaymentMethod(val value: String) {
    PAYMENT_CARD("CARD"),
    SWISH("SWISH"),
    VIPPS("VIPPS")
}
