/*
 * Koin module for the add-number screens: one shared AddUserRepository plus a factory for each
 * view model.
 */
package com.fennerel.app.views.add_number.di

import com.fennerel.app.data.repository.AddUserRepository
import com.fennerel.app.views.add_number.AddNumberCodeInputViewModel
import com.fennerel.app.views.add_number.AddNumberViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val addNumberModule = module {
    single { AddUserRepository(get()) }
    // The three get() calls resolve the repository, AppDispatchers and CachedUsers by type.
    viewModel { AddNumberViewModel(get(), get(), get()) }
    viewModel { AddNumberCodeInputViewModel(get(), get()) }
}
