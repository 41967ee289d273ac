package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.order_sim.OrderSimPhysicalViewModel
import com.fennerel.domain.api.Subscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating OrderSimPhysicalViewModel instances.
 *
 * Returns OrderSimPhysicalViewModel with all required dependencies injected from Koin scope,
 * including subscription, account repository, analytic service, links repository,
 * and dispatchers.
 */
internal object OrderSimPhysicalViewModelFactory : (Scope, ParametersHolder) -> OrderSimPhysicalViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderSimPhysicalViewModel {
        // The Subscription must be parameter 0. The four scope.get() calls resolve the remaining
        // constructor parameter types in position order.
        return OrderSimPhysicalViewModel(
            params.elementAt(0, Subscription::class),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
        )
    }
}
