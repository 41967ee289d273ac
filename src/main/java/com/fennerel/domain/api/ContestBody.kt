/*
 * Carries a name, phone number and motivation as JSON, renaming two keys.
 */
package com.fennerel.domain.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContestBody(
    val name: String,
    @SerialName("phonenumber") val phoneNumber: String,
    @SerialName("user_motivation") val userMotivation: String,
)
