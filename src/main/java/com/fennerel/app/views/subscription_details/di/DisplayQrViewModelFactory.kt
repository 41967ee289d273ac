package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.qr.DisplayQRViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the view model from scope lookups only, and any parameters passed in p2 are ignored.
 */
internal object DisplayQrViewModelFactory : Function2<Scope, ParametersHolder, DisplayQRViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DisplayQRViewModel
        = DisplayQRViewModel(
        linksRepository = p1.get(),
        dispatchers = p1.get(),
        subscriptionDetailsRepository = p1.get()
    )
}
