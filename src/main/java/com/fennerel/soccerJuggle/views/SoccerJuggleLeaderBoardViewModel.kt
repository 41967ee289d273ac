/*
 * Loads leaderboard scores from the games repository on the IO dispatcher, sorts them into display
 * items, adds a title row and publishes the list through LiveData for the view to observe. Error
 * responses post nothing, so the previous value stays in place.
 */
package com.fennerel.soccerJuggle.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.allsvenskan.Score
import com.fennerel.remote.ApiResponse
import com.fennerel.soccerJuggle.di.GamesRepository
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem

import kotlinx.coroutines.launch

class SoccerJuggleLeaderBoardViewModel(
    private val gamesRepository: GamesRepository,
    private val dispatchers: AppDispatchers
) : ViewModel() {

    private val _leaderBoard = MutableLiveData<List<Any>>()
    val leaderboard: LiveData<List<Any>> = _leaderBoard

    fun getLeaderBoard(campaignType: String?) = viewModelScope.launch(dispatchers.io) {
        gamesRepository.getLeaderBoard(campaignType)
            .collect { response ->
                when (response) {
                    is ApiResponse.Success -> {
                        val boards = response.body.scores.mapToLeaderBoardItems()
                        // postValue is needed because collection runs off the main thread, and
                        // several posts made before delivery may reach observers as only the
                        // latest.
                        _leaderBoard.postValue(boards.addTitleItem())
                    }
                    is ApiResponse.Error -> {}
                }
            }

    }

    companion object {
        fun List<Score>.mapToLeaderBoardItems(): List<LeaderboardItem> {
            // A null highlight becomes false, and items are ordered highest score first, so scores
            // 5, 12, 8 become 12, 8, 5.
            return map { LeaderboardItem(it.nick, it.score, it.highlight ?: false) }.sortedByDescending { it.score }
        }
    }

}
