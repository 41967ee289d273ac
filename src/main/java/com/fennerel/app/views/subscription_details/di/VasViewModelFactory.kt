package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.vas.VasViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object VasViewModelFactory : Function2<Scope, ParametersHolder, VasViewModel> {
    /**
     * All five dependencies resolve from the scope by type, and parameters passed in params are not
     * read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): VasViewModel = VasViewModel(
        subscriptionRepository = scope.get(),
        linkGroupRepository = scope.get(),
        linksRepository = scope.get(),
        dispatchers = scope.get(),
        featureFlags = scope.get(),
    )
}
