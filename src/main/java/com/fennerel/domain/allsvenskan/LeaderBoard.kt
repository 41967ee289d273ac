/*
 * Serializable leaderboard that holds its entries as a list of Score values.
 */
package com.fennerel.domain.allsvenskan

import kotlinx.serialization.Serializable

@Serializable
data class LeaderBoard(
    val scores: List<Score>
)
