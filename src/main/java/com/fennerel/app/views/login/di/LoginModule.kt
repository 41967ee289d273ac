/*
 * Declares a Koin module registering four login view models; each is built only when a screen
 * requests it, after this module is loaded into the container.
 */
package com.fennerel.app.views.login.di

import com.fennerel.app.views.login.LoginViewModel
import com.fennerel.app.views.login.ReloginViewModel
import com.fennerel.app.views.login.ciam.LoginCiamViewModel
import com.fennerel.app.views.login.ciam.LoginErrorViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The sign-in screens' view models; every constructor argument comes from the container.
 */
val loginModule = module {
    // A get() with no matching definition fails when requested, not at compile time.
    viewModel { LoginViewModel(get(), get(), get(), get(), get(), get()) }
    viewModel { LoginCiamViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LoginErrorViewModel(get(), get()) }
    viewModel { ReloginViewModel(get(), get()) }
}
