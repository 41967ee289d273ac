/*
 * Serializable phone classification holding a raw mobile type code and a prepaid flag.
 */
package se.obrotra.refillsdk.modules.refill.entity.schema

import kotlinx.serialization.Serializable

@Serializable
data class PhoneNumberType(
    internal val mobileType: Int,

    val isPrepaid: Boolean
) {
    /**
     * A code with no matching entry, such as 7, falls back to UNKNOWN.
     */
    val mobileTypeValue: MobileType
        get() = MobileType.values().find { it.value == mobileType } ?: MobileType.UNKNOWN
}
