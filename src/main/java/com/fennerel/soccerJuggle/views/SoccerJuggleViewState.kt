/*
 * Describes the game screen as a closed set of states, where Initiate carries no data and the
 * other three carry a score.
 */
package com.fennerel.soccerJuggle.views

sealed class SoccerJuggleViewState {
  object Initiate: SoccerJuggleViewState()
  data class BallResting(val score: Int): SoccerJuggleViewState()
  data class Playing(val currentScore: Int): SoccerJuggleViewState()
  data class GameOver(val score: Int): SoccerJuggleViewState()
}
