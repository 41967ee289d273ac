/*
 * Holds one leaderboard row: nullable initials and score, plus an active flag that defaults to
 * false.
 */
package com.fennerel.soccerJuggle.views.adapter

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@SuppressLint("ParcelCreator")
@Parcelize
data class LeaderboardItem(
    val initials: String?,
    val score: Int?,
    val active: Boolean = false,
) : Parcelable
