package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedAddonsViewModelFactory : Function2<Scope, ParametersHolder, SharedAddonsViewModel> {
    /**
     * Resolves its three dependencies from the scope by type, and parameters passed in params are not
     * read.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): SharedAddonsViewModel
        = SharedAddonsViewModel(
        subscriptionRepository = scope.get(),
        appPreferenceUtils = scope.get(),
        dispatchers = scope.get()
    )
}
