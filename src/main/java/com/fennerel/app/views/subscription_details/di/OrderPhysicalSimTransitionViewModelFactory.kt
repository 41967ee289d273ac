package com.fennerel.app.views.subscription_details.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.subscription_details.order_sim.OrderPhysicalSimTransitionViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating OrderPhysicalSimTransitionViewModel instances.
 *
 * Returns OrderPhysicalSimTransitionViewModel with all required parameters and dependencies
 * injected from Koin scope, including subscription parameter, subscription details repository,
 * analytic service, links repository, and dispatchers.
 */
internal object OrderPhysicalSimTransitionViewModelFactory : (Scope, ParametersHolder) -> OrderPhysicalSimTransitionViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderPhysicalSimTransitionViewModel {
        // The Subscription must be runtime parameter 0, or Koin fails here.
        val subscription: Subscription = params.elementAt(0, Subscription::class)
        val subscriptionDetailsRepository: SubscriptionDetailsRepository = scope.get()
        val analyticService: AnalyticService = scope.get()
        val linksRepository: LinksRepository = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        // The subscription goes third here, after linksRepository and dispatchers, unlike the
        // factories that put it first. Each local has its own type, so a misplaced argument fails
        // to compile.
        return OrderPhysicalSimTransitionViewModel(
            linksRepository,
            dispatchers,
            subscription,
            subscriptionDetailsRepository,
            analyticService
        )
    }
}
