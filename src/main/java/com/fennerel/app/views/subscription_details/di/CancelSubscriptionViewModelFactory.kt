package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.details.CancelSubscriptionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelSubscriptionViewModelFactory : Function2<Scope, ParametersHolder, CancelSubscriptionViewModel> {
    /**
     * Each p1.get() resolves by its parameter's type from the scope, so a missing definition fails
     * at construction.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CancelSubscriptionViewModel
        = CancelSubscriptionViewModel(
        linksRepository = p1.get(),
        subscriptionRepository = p1.get(),
        dispatchers = p1.get(),
        orderStatusTransactionRepository = p1.get()
    )
}
