/*
 * Koin factory for SubscriptionDetailsRepository; invoke ignores its scope and parameters and
 * constructs the repository with no injected dependencies.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.SubscriptionDetailsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SubscriptionDetailsRepositoryDefinition : Function2<Scope, ParametersHolder, SubscriptionDetailsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SubscriptionDetailsRepository {
        return SubscriptionDetailsRepository()
    }
}
