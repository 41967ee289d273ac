/*
 * Serializable nick and score pair whose private properties are hidden from other code.
 */
package com.fennerel.domain.allsvenskan

import kotlinx.serialization.Serializable

@Serializable
data class LeaderBoardPost(
    private val nick: String,
    private val score: Int
)
