package com.fennerel.soccerJuggle.views.adapter

import android.animation.Animator
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.fennerel.repository.StringsRepository

class LeaderboardAdapter(stringsRepository: StringsRepository) :
    ListDelegationAdapter<List<Any>>(
        allsvenskanLeaderBoardListItemAdapterDelegate(),
        leaderboardTitleAdapterDelegate(stringsRepository)
    ) {
    /**
     * Holds the row pulse animators. They are matched to rows by their target view, and removed,
     * whenever the rows are rebound.
     */
    val animations = arrayListOf<Animator>()
}
