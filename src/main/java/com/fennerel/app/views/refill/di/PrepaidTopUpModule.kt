/*
 * Registers Koin ViewModel definitions for the prepaid top-up and free top-up screens, each built
 * by resolving its constructor dependencies from the Koin graph through get().
 */
package com.fennerel.app.views.refill.di

import com.fennerel.app.views.free_topup.FreeTopUpActivatingViewModel
import com.fennerel.app.views.free_topup.FreeTopUpSelectSubscriptionViewModel
import com.fennerel.app.views.refill.PrePaidTopUpCategoriesViewModel
import com.fennerel.app.views.refill.PrepaidTopUpAddNewNumberViewModel
import com.fennerel.app.views.refill.PrepaidTopUpChooseNumberViewModel
import com.fennerel.app.views.refill.PrepaidTopUpPaymentViewModel
import com.fennerel.app.views.refill.PrepaidTopUpProductsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * This module must be loaded into Koin before any of these screens asks for its ViewModel; each
 * get() infers its type from the named parameter and fails at creation time if no matching
 * definition is loaded.
 */
val prepaidTopUpModule = module {
    // viewModel ties each instance to the requesting screen's ViewModelStore, so it survives
    // configuration changes.
    viewModel {
        PrepaidTopUpChooseNumberViewModel(
            prepaidTopUpsRepository = get(),
            linksRepository = get(),
            dispatcher = get()
        )
    }

    viewModel {
        PrepaidTopUpAddNewNumberViewModel(
            validationRepository = get(),
            prepaidTopUpsRepository = get(),
            linksRepository = get(),
            dispatcher = get()
        )
    }

    viewModel {
        PrePaidTopUpCategoriesViewModel(
            topUpsRepository = get(),
            dispatchers = get(),
            stringsRepository = get(),
            linksRepository = get()
        )
    }

    viewModel {
        // Takes no constructor arguments, so nothing else from the graph is needed here.
        PrepaidTopUpProductsViewModel()
    }

    viewModel {
        PrepaidTopUpPaymentViewModel(
            prepaidTopUpsRepository = get(),
            dispatchers = get()
        )
    }

    viewModel {
        FreeTopUpActivatingViewModel(
            extraSurfRepository = get(),
            dispatchers = get()
        )
    }

    viewModel {
        FreeTopUpSelectSubscriptionViewModel(
            dispatchers = get()
        )
    }
}
