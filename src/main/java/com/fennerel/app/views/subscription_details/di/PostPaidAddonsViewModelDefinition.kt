/*
 * Builds a PostPaidAddonsViewModel for Koin from two caller parameters, a Subscription and a
 * SharedAddonsViewModel, plus dispatchers, analytics and the links repository resolved from the
 * scope.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.PostPaidAddonsViewModel
import com.fennerel.app.views.subscription_details.mobile_postpaid.addons.SharedAddonsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.api.Subscription
import kotlin.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PostPaidAddonsViewModelDefinition : Function2<Scope, ParametersHolder, PostPaidAddonsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PostPaidAddonsViewModel {
        // Parameters are read by index, so the caller supplies the Subscription at position 0 and
        // the shared view model at position 1.
        val subscription: Subscription = parametersHolder.elementAt(0, Subscription::class)
        val sharedAddonsViewModel: SharedAddonsViewModel = parametersHolder.elementAt(1, SharedAddonsViewModel::class)
        // The constructor takes dispatchers first, so its argument order differs from the caller's
        // parameter order.
        return PostPaidAddonsViewModel(
            scope.get<AppDispatchers>(),
            subscription,
            sharedAddonsViewModel,
            scope.get<AnalyticService>(),
            scope.get<LinksRepository>()
        )
    }
}
