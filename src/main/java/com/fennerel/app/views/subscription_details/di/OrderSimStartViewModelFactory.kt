package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.api.ApplicationConfig
import com.fennerel.domain.api.Subscription

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating OrderSimStartViewModel instances.
 *
 * Returns OrderSimStartViewModel with all required dependencies injected from Koin scope,
 * including subscription, themed context, application config, a provided set, app preferences,
 * links repository, and dispatchers.
 */
internal object OrderSimStartViewModelFactory : (Scope, ParametersHolder) -> OrderSimStartViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): OrderSimStartViewModel {
        // The Subscription must be passed as runtime parameter 0, or Koin fails here.
        val subscription: Subscription = params.elementAt(0, Subscription::class)
        val context: ThemedContext = scope.get()
        val config: ApplicationConfig = scope.get()
        // Resolved by the raw Set class; the element type is erased at runtime
        val set: Set<Nothing> = scope.get()
        val linksRepository: LinksRepository = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        val preferences: AppPreferenceUtils = scope.get()
        // Arguments follow constructor order, not resolution order. preferences is resolved last
        // but passed fifth, after the set and before linksRepository.
        return OrderSimStartViewModel(
            subscription,
            context,
            config,
            set,
            preferences,
            linksRepository,
            dispatchers
        )
    }
}
