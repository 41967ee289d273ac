/*
 * A singleton marker placed in adapter lists to request the leaderboard title row.
 */
package com.fennerel.soccerJuggle.views.adapter

object LeaderboardTitleItem
