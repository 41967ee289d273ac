package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.vas.VasViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VasViewModelFactory : Function2<Scope, ParametersHolder, VasViewModel> {
    /**
     * All five dependencies resolve from the scope by type, and parameters passed in p2 are not
     * read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): VasViewModel = VasViewModel(
        subscriptionRepository = p1.get(),
        linkGroupRepository = p1.get(),
        linksRepository = p1.get(),
        dispatchers = p1.get(),
        featureFlags = p1.get(),
    )
}
