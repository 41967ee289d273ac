package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiGeneratePasswordViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiGeneratePasswordViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiGeneratePasswordViewModel> {
    /**
     * The Subscription is read from parameter index 0, while subscriptionRepository,
     * linkRepository and appDispatchers resolve from the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PublicWifiGeneratePasswordViewModel
        = PublicWifiGeneratePasswordViewModel(
        subscription = p2.elementAt(0, Subscription::class),
        subscriptionRepository = p1.get(),
        linksRepository = p1.get(),
        dispatchers = p1.get()
    )
}
