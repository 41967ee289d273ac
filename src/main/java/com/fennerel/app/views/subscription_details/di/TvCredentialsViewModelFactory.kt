package com.fennerel.app.views.subscription_details.di

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.SubscriptionDetailsRepository
import com.fennerel.app.views.subscription_details.play.TVCredentialsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.repository.StringsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory function for creating TVCredentialsViewModel instances.
 *
 * Returns TVCredentialsViewModel with all required dependencies injected from Koin scope,
 * including strings repository, links repository, themed context, subscription details
 * repository, and dispatchers.
 */
internal object TvCredentialsViewModelFactory : (Scope, ParametersHolder) -> TVCredentialsViewModel {
    /**
     * No runtime parameters are used, and anything the caller passes in params is dropped.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TVCredentialsViewModel {
        val linksRepository: LinksRepository = scope.get()
        val stringsRepository: StringsRepository = scope.get()
        val context: ThemedContext = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        val subscriptionDetailsRepository: SubscriptionDetailsRepository = scope.get()
        // Argument order differs from resolution order: the strings repository goes first and
        // dispatchers last. Each local has its own type, so swapped arguments fail to compile.
        return TVCredentialsViewModel(
            stringsRepository,
            linksRepository,
            context,
            subscriptionDetailsRepository,
            dispatchers
        )
    }
}
