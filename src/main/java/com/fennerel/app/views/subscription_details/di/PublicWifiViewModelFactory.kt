/*
 * Builds a PublicWifiViewModel for Koin from a caller-supplied Subscription, plus a links
 * repository and dispatchers taken from the scope by type.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiViewModel> {
    /**
     * The first element of params is read as the Subscription, so callers must supply it.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): PublicWifiViewModel
        = PublicWifiViewModel(
        subscription = params.elementAt(0, Subscription::class),
        linksRepository = scope.get(),
        dispatchers = scope.get()
    )
}
