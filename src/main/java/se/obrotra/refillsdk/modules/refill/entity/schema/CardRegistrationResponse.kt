/*
 * Wraps the single identifier of a card registration as an immutable value.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

data class CardRegistrationResponse(
    val cardRegistrationId: String
)
