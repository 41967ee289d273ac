/*
 * Declares the Koin definitions for the home area: screen view models, two shared repositories, a
 * media player pool and a badge manager. Each get() is resolved by type from the whole Koin
 * container when the definition is first requested, so every constructor parameter needs a
 * matching definition in some loaded module. androidApplication() and androidContext() only
 * resolve if startKoin was given the Android context.
 */
package com.fennerel.app.views.home.di

import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.benefits.BenefitsActivateViewModel
import com.fennerel.app.views.benefits.BenefitsTabViewModel
import com.fennerel.app.views.benefits.BenefitsTransactionViewModel
import com.fennerel.app.views.hardware.HardwareViewModel
import com.fennerel.app.views.home.HomeViewModel
import com.fennerel.app.views.insurance.InsuranceViewModel
import com.fennerel.app.views.readonly.details.ReadonlyDetailsViewModel
import com.fennerel.app.views.reopen.ReopenTransactionViewModel
import com.fennerel.app.views.reopen.ReopenViewModel
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.app.views.video.SharedMediaPlayerPool
import com.fennerel.app.data.repository.transaction.BenefitTransactionRepository
import com.fennerel.app.data.repository.transaction.ReopenTransactionRepository
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val homeModule = module {
    // Home view model
    viewModel {
        HomeViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Hardware view model
    viewModel {
        HardwareViewModel(
            get(),
            get()
        )
    }

    // Insurance view model
    viewModel {
        InsuranceViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Benefits view model
    viewModel {
        // Receives the Application instance rather than an Activity, so it holds no context tied
        // to a single screen.
        BenefitsTabViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            androidApplication()
        )
    }

    // Benefits activate view model
    viewModel {
        BenefitsActivateViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Benefits transaction view model
    viewModel {
        BenefitsTransactionViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    // Read only details page view model
    viewModel {
        ReadonlyDetailsViewModel(
            get(),
            get(),
            get()
        )
    }

    // Reopen view model
    viewModel {
        ReopenViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Reopen transaction view model
    viewModel {
        ReopenTransactionViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    // One repository instance for the whole container, created on first request, so every view
    // model asking for it shares its state.
    single {
        BenefitTransactionRepository(get(), get(), get())
    }

    single {
        ReopenTransactionRepository(get(), get(), get())
    }

    // One pool built on the application context and shared by every consumer for the container's
    // lifetime.
    single { SharedMediaPlayerPool(androidContext()) }

    // Builds a new pool on each request; callers must pass the group id as a parameter, e.g.
    // parametersOf(id), or resolution fails.
    factory { (id: MediaPlayerPool.MediaPlayerPoolGroupId) ->
        MediaPlayerPool(get(), id)
    }

    // A single instance, so all screens read and update the same badge state.
    single { BottomBarBadgeManager() }
}
