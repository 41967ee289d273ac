/*
 * Holds a session id plus an auto-start token that may be null.
 */
package com.fennerel.domain.api

import kotlinx.serialization.Serializable

@Serializable
data class BankIdAuthenticationResponse(
    val sessionId: String,
    val autoStartToken: String? = null
)
