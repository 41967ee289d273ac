package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.esim.local.LocalEsimSecondViewModel
import com.fennerel.domain.api.Subscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating LocalEsimSecondViewModel instances.
 *
 * Returns LocalEsimSecondViewModel with all required parameters and dependencies injected
 * from Koin scope, including subscription, links repository, dispatchers, and analytic service.
 */
internal object LocalEsimSecondViewModelFactory : (Scope, ParametersHolder) -> LocalEsimSecondViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): LocalEsimSecondViewModel {
        // The Subscription must be parameter 0. The three scope.get() calls resolve the rest by
        // constructor parameter type, in position order.
        return LocalEsimSecondViewModel(
            params.elementAt(0, Subscription::class),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
