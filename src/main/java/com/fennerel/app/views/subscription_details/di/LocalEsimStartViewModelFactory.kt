package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimStartViewModel
import com.fennerel.domain.api.Subscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating LocalEsimStartViewModel instances.
 *
 * Returns LocalEsimStartViewModel with all required parameters and dependencies injected
 * from Koin scope, including subscription, links repository, and dispatchers.
 *
 * This factory is part of the Koin module DI pattern for ViewModels with runtime parameters.
 */
internal object LocalEsimStartViewModelFactory : (Scope, ParametersHolder) -> LocalEsimStartViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalEsimStartViewModel {
        // The Subscription must be parameter 0. The two scope.get() calls resolve the remaining
        // constructor parameter types in position order.
        return LocalEsimStartViewModel(
            params.elementAt(0, Subscription::class),
            scope.get(),
            scope.get()
        )
    }
}
