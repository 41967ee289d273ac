/*
 * Serializable score entry: a nick, an integer score and a nullable highlight flag that defaults
 * to false.
 */
package com.fennerel.domain.allsvenskan

import kotlinx.serialization.Serializable

@Serializable
data class Score(
    val nick: String,
    val score: Int,
    val highlight: Boolean? = false
)
