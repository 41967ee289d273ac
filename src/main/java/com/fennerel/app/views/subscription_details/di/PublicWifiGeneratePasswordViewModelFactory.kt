/*
 * Builds a PublicWifiGeneratePasswordViewModel for Koin. It combines a Subscription supplied by
 * the caller with a subscription repository, a links repository and dispatchers, which it resolves
 * from the scope by type.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiGeneratePasswordViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiGeneratePasswordViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiGeneratePasswordViewModel> {
    /**
     * The Subscription is read from index 0 of params, so callers must pass it as the first
     * parameter when they resolve this view model.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PublicWifiGeneratePasswordViewModel
        = PublicWifiGeneratePasswordViewModel(
        subscription = params.elementAt(0, Subscription::class),
        subscriptionRepository = scope.get(),
        linksRepository = scope.get(),
        dispatchers = scope.get()
    )
}
