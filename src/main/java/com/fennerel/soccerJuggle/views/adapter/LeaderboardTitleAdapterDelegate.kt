/*
 * Builds an adapter delegate for the leaderboard's title row, reusing the score list item layout.
 * Only LeaderboardTitleItem entries match it, and binding fills the score column with the subtitle
 * string from the repository.
 */
package com.fennerel.soccerJuggle.views.adapter

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.fennerel.repository.StringsRepository
import com.fennerel.soccerJuggle.R
import com.fennerel.soccerJuggle.databinding.SoccerJuggleLeaderboardListItemBinding

fun leaderboardTitleAdapterDelegate(stringsRepository: StringsRepository): AdapterDelegate<List<Any>> {
    return adapterDelegateViewBinding<LeaderboardTitleItem, Any, SoccerJuggleLeaderboardListItemBinding>(
        { layoutInflater, parent -> SoccerJuggleLeaderboardListItemBinding.inflate(layoutInflater, parent, false) },
        { item, _, _ ->
            item is LeaderboardTitleItem
        },
    ) {
        bind {
            // The position column is left blank because the title row has no rank to show.
            binding.position.text=""
            binding.score.setText(stringsRepository.getString(R.string.football_leaderboard_subtitle))
        }
    }
}
