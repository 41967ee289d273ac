/*
 * Registers a Koin module whose view model factory builds ContestActivityViewModel from three
 * injected dependencies.
 */
package com.fennerel.app.views.contest.di

import com.fennerel.app.views.contest.ContestActivityViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val contestModule = module {
    viewModel { ContestActivityViewModel(get(), get(), get()) }
}
