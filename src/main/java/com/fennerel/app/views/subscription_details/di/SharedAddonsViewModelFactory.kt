package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SharedAddonsViewModelFactory : Function2<Scope, ParametersHolder, SharedAddonsViewModel> {
    /**
     * Resolves its three dependencies from the scope by type, and parameters passed in p2 are not
     * read.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SharedAddonsViewModel
        = SharedAddonsViewModel(
        subscriptionRepository = p1.get(),
        appPreferenceUtils = p1.get(),
        dispatchers = p1.get()
    )
}
