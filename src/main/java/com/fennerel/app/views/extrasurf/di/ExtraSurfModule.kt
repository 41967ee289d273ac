/*
 * Declares a Koin module that supplies BuyExtraSurfViewModel instances through Koin's Android
 * ViewModel factory.
 */
package com.fennerel.app.views.extrasurf.di

import com.fennerel.app.views.extrasurf.BuyExtraSurfViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

val extraSurfModule: Module = module {
    viewModel {
        // Each get() resolves one constructor argument by type, so both types must be defined in a
        // loaded module.
        BuyExtraSurfViewModel(
            get(),
            get()
        )
    }
}
