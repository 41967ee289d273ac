/*
 * Builds an UpdateAddonViewModel for Koin. A Subscription and a SharedAddonsViewModel arrive from
 * the caller as positional parameters, and the subscription repository, analytics service and
 * dispatchers are resolved from the scope.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.views.subscription_details.addons.UpdateAddonViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateAddonViewModelDefinition : Function2<Scope, ParametersHolder, UpdateAddonViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UpdateAddonViewModel {
        // The caller's order is fixed: Subscription at index 0 and SharedAddonsViewModel at index
        // 1, matching the two arguments the constructor takes first.
        val subscription: Subscription = parametersHolder.elementAt(0, Subscription::class)
        val sharedAddonsViewModel: SharedAddonsViewModel = parametersHolder.elementAt(1, SharedAddonsViewModel::class)
        return UpdateAddonViewModel(
            subscription,
            sharedAddonsViewModel,
            scope.get<SubscriptionRepository>(),
            scope.get<AnalyticService>(),
            scope.get<AppDispatchers>()
        )
    }
}
