package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.qr.DisplayQRViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the view model from scope lookups only, and any parameters passed in params are ignored.
 */
internal object DisplayQrViewModelFactory : Function2<Scope, ParametersHolder, DisplayQRViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): DisplayQRViewModel
        = DisplayQRViewModel(
        linksRepository = scope.get(),
        dispatchers = scope.get(),
        subscriptionDetailsRepository = scope.get()
    )
}
