package com.fennerel.domain.api

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so partial payloads decode; fennerelPlay alone can be reassigned.
 */
@Serializable
data class TvDetails(
    val identificationCode: String? = null,
    val controlCode: String? = null,
    val pin1: String? = null,
    val pin2: String? = null,
    val tvillings: List<TwinTv>? = null,
    var fennerelPlay: FennerelPlayCredentials? = null,
    val packages: List<TVPackage>? = null,
)
