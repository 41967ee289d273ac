/*
 * Builds a PublicWifiResetPasswordViewModel for Koin from a Subscription passed in by the caller,
 * plus a links repository and dispatchers looked up in the scope.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiResetPasswordViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiResetPasswordViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiResetPasswordViewModel> {
    /**
     * The Subscription must be the first entry in params. Unlike the generate-password factory,
     * this one requests no subscription repository.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PublicWifiResetPasswordViewModel
        = PublicWifiResetPasswordViewModel(
        subscription = params.elementAt(0, Subscription::class),
        linksRepository = scope.get(),
        dispatchers = scope.get()
    )
}
