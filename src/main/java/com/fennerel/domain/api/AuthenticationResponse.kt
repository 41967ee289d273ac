/*
 * Models a serialized authentication reply and builds a "name=value" session string from its
 * session fields.
 */
package com.fennerel.domain.api

import com.fennerel.domain.kotlinx_serializer.BankIdStatusSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode as null instead of
 * failing.
 */
@Serializable
data class AuthenticationResponse(
    @Serializable(with = BankIdStatusSerializer::class) val status: BankIdStatus? = null,
    @SerialName("name") val sessionName: String? = null,
    @SerialName("value") val sessionValue: String? = null,
    val user: User? = null,
    val cookieValue: String? = null,
    val cookieName: String? = null,
    val timeToLiveInSeconds: Int? = null
)

/**
 * Joins the "name" and "value" fields with "=", so "sid" and "abc" give "sid=abc"; a null field
 * appears as the text "null".
 */
fun AuthenticationResponse.sessionId(): String {
    return "$sessionName=$sessionValue"
}
