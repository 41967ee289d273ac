package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.qr.QRInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every argument comes from the scope by type, and params is never read, so callers need pass no
 * parameters.
 */
internal object QrInformationViewModelFactory : Function2<Scope, ParametersHolder, QRInformationViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): QRInformationViewModel
        = QRInformationViewModel(
        linksRepository = scope.get(),
        dispatchers = scope.get(),
        tracker = scope.get()
    )
}
