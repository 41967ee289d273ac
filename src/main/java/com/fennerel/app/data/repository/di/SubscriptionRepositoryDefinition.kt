/*
 * Builds a SubscriptionRepository from four dependencies resolved in the Koin scope, including
 * RepositoryCache and OrderStatusTransactionRepository. Each of these types needs a definition
 * reachable from the scope when this one is resolved.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.SubscriptionRepository
import com.fennerel.app.data.repository.transaction.OrderStatusTransactionRepository
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.repository.caching.RepositoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are positional and must follow the constructor's parameter order.
 */
val SubscriptionRepositoryDefinition: Function2<Scope, ParametersHolder, SubscriptionRepository> = { scope, _ ->
    SubscriptionRepository(
        scope.get<Session>(),
        scope.get<AppPreferenceUtils>(),
        scope.get<RepositoryCache>(),
        scope.get<OrderStatusTransactionRepository>()
    )
}
