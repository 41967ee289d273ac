/*
 * Prepends the leaderboard title row to a list, building a new list rather than altering the
 * receiver.
 */
@file:JvmName("SoccerJuggleLeaderBoardViewModelKt")

package com.fennerel.soccerJuggle.views

import com.fennerel.soccerJuggle.views.adapter.LeaderboardTitleItem

// Ensures the list starts with a title row.
fun List<Any>.addTitleItem(): List<Any> {
    val leaderboardList = arrayListOf<Any>()
    leaderboardList.addAll(this)
    when {
        this.isEmpty() -> leaderboardList.add(LeaderboardTitleItem)
        // Exact class check, so a leading title already present is kept, not duplicated.
        this.first()::class.java != LeaderboardTitleItem::class.java -> leaderboardList.add(0, LeaderboardTitleItem)
    }
    return leaderboardList
}
