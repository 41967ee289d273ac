package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiResetPasswordViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiResetPasswordViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiResetPasswordViewModel> {
    /**
     * Callers must pass the Subscription at index 0, and the remaining dependencies are resolved
     * from the scope instead.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PublicWifiResetPasswordViewModel
        = PublicWifiResetPasswordViewModel(
        subscription = p2.elementAt(0, Subscription::class),
        linksRepository = p1.get(),
        dispatchers = p1.get()
    )
}
