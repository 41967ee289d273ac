package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.details.CancelSubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelSubscriptionViewModelFactory : Function2<Scope, ParametersHolder, CancelSubscriptionViewModel> {
    /**
     * Each scope.get() resolves by its parameter's type from the scope, so a missing definition fails
     * at construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CancelSubscriptionViewModel
        = CancelSubscriptionViewModel(
        linksRepository = scope.get(),
        subscriptionRepository = scope.get(),
        dispatchers = scope.get(),
        orderStatusTransactionRepository = scope.get()
    )
}
