/*
 * Builds a TVPackagesViewModel for Koin from one caller-supplied subscription and five
 * dependencies resolved from the scope.
 */
package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.subscription_details.tv_packages.TVPackagesViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating TVPackagesViewModel instances.
 *
 * Returns TVPackagesViewModel with the subscription parameter and all required dependencies
 * injected from Koin scope, including repositories, themed context and dispatchers.
 */
internal object TvPackagesViewModelFactory : (Scope, ParametersHolder) -> TVPackagesViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TVPackagesViewModel {
        // The caller must pass a Subscription as the first parameter; a missing or differently
        // typed first parameter makes this call fail.
        val subscription: Subscription = params.elementAt(0, Subscription::class)
        // The declared type on each local picks the Koin definition that get() looks up.
        val subscriptionDetailsRepository: SubscriptionDetailsRepository = scope.get()
        val linksRepository: LinksRepository = scope.get()
        val stringsRepository: StringsRepository = scope.get()
        val context: ThemedContext = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        // Arguments follow the constructor's order rather than the order they were resolved in, so
        // dispatchers go before context.
        return TVPackagesViewModel(
            subscription,
            subscriptionDetailsRepository,
            linksRepository,
            stringsRepository,
            dispatchers,
            context
        )
    }
}
