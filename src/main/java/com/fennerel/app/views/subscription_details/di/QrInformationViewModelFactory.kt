package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.qr.QRInformationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every argument comes from the scope by type, and p2 is never read, so callers need pass no
 * parameters.
 */
internal object QrInformationViewModelFactory : Function2<Scope, ParametersHolder, QRInformationViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): QRInformationViewModel
        = QRInformationViewModel(
        linksRepository = p1.get(),
        dispatchers = p1.get(),
        tracker = p1.get()
    )
}
