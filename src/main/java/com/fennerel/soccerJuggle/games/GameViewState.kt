/*
 * Callback through which a game pushes its score and game-over states outward.
 */
package com.fennerel.soccerJuggle.games

import com.fennerel.soccerJuggle.views.SoccerJuggleViewState

fun interface GameViewState {
    fun viewState(state: SoccerJuggleViewState)
}
