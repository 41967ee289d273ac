package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.public_wifi.PublicWifiViewModel
import com.fennerel.domain.api.Subscription
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PublicWifiViewModelFactory : Function2<Scope, ParametersHolder, PublicWifiViewModel> {
    /**
     * The first passed parameter must be a Subscription, and elementAt fails if it is missing or
     * another type.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): PublicWifiViewModel
        = PublicWifiViewModel(
        subscription = p2.elementAt(0, Subscription::class),
        linksRepository = p1.get(),
        dispatchers = p1.get()
    )
}
