/*
 * Koin definitions for the game screens: a fresh GamesRepository on every request and three view
 * models. Each is built with dependencies that get() resolves from whatever modules are loaded
 * alongside this one.
 */
package com.fennerel.soccerJuggle.di

import com.fennerel.soccerJuggle.views.CompetitionFormViewModel
import com.fennerel.soccerJuggle.views.SoccerJuggleGameViewModel
import com.fennerel.soccerJuggle.views.SoccerJuggleLeaderBoardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Loaded by SoccerJuggleActivity (and unloaded when it is destroyed) and by CompetitionWorker.
 */
val soccerJuggleModule = module {
    factory { GamesRepository(get(), get()) }
    viewModel { SoccerJuggleGameViewModel(get()) }
    viewModel { SoccerJuggleLeaderBoardViewModel(get(), get()) }
    viewModel { CompetitionFormViewModel(get()) }
}
