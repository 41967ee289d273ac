/*
 * Maps the integer codes 0 to 3 onto mobile line categories.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

enum class MobileType(val value: Int) {
    UNKNOWN(0),
    PHONE(1),
    BROADBAND(2),
    OTHER(3)
}
