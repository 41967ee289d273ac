/*
 * Builds a CancelSubscriptionNotSupportedViewModel for Koin without looking anything up in the
 * scope or reading params.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.views.subscription_details.details.CancelSubscriptionNotSupportedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CancelSubscriptionNotSupportedViewModelFactory : Function2<Scope, ParametersHolder, CancelSubscriptionNotSupportedViewModel> {
    /**
     * Each call constructs a new instance that has no dependencies.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): CancelSubscriptionNotSupportedViewModel
        = CancelSubscriptionNotSupportedViewModel()
}
