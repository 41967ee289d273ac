/*
 * Maps login method strings to enum constants, serialized through a custom serializer, with
 * UNKNOWN as the fallback.
 */
package com.fennerel.domain

import com.fennerel.domain.kotlinx_serializer.LoginMethodSerializer
import kotlinx.serialization.Serializable

@Serializable(with = LoginMethodSerializer::class)
enum class LoginMethod(val value: String) {
    BANKID_SAME_DEVICE("BANKID_SAME_DEVICE"),
    BANKID_OTHER_DEVICE("BANKID_OTHER_DEVICE"),
    /**
     * The string here differs from the constant name, so lookups match on value, not name.
     */
    MOBILE_NUMBER("USERNAME"),
    UNKNOWN("UNKNOWN");



    companion object {

        /**
         * Given "USERNAME" this returns MOBILE_NUMBER, but given "MOBILE_NUMBER" it returns
         * UNKNOWN.
         */
        fun fromString(value: String): LoginMethod {
            return values().firstOrNull { it.value == value } ?: UNKNOWN
        }
    }


}
