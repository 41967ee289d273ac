/*
 * Posts a finished game's score through the repository and collects the resulting flow. On success
 * it emits a one-shot Event with the score, the initials and the returned scores mapped to
 * leaderboard items, which observers use to navigate. Error results produce no emission.
 */
package com.fennerel.soccerJuggle.views

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.commonCore.Event
import com.fennerel.remote.ApiResponse
import com.fennerel.soccerJuggle.di.GamesRepository
import com.fennerel.soccerJuggle.views.adapter.LeaderboardItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SoccerJuggleGameViewModel constructor(
    private val gamesRepository: GamesRepository
) : ViewModel() {

    private val _navigateToLeaderBoard = MutableLiveData<Event<LeaderBoardState>>()
    val navigateToLeaderBoard: LiveData<Event<LeaderBoardState>> = _navigateToLeaderBoard

    /**
     * newBoard is nullable, but postLeaderBoard fills it from the mapped response.
     */
    data class LeaderBoardState(val currentScore: Int, val initials: String?, val newBoard: List<LeaderboardItem>?)

    /**
     * Runs in viewModelScope, so collection is cancelled when the ViewModel is cleared, and the
     * returned Job lets callers wait for the post or cancel it.
     */
    fun postLeaderBoard(score: Int, initials: String, campaignType: String?): Job = viewModelScope.launch {
        gamesRepository.postLeaderBoard(score, initials, campaignType).collect { result ->
            when(result) {
                is ApiResponse.Success -> {
                    // postValue works from any thread, but posts made in quick succession can
                    // merge so that observers see only the last value.
                    _navigateToLeaderBoard.postValue(Event(LeaderBoardState(
                        score,
                        initials,
                        SoccerJuggleLeaderBoardViewModel.run { result.body.scores.mapToLeaderBoardItems() })
                    ))
                }
                // Errors are ignored; no navigation happens
                is ApiResponse.Error -> {}
            }
        }
    }
}
