/*
 * Builds a ReadonlyRepository around the RepositoryCache resolved from the Koin scope.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.repository.ReadonlyRepository
import com.fennerel.repository.caching.RepositoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Whether this cache instance is shared with other repositories depends on how RepositoryCache is
 * registered.
 */
val ReadonlyRepositoryDefinition: Function2<Scope, ParametersHolder, ReadonlyRepository> = { scope, _ ->
    ReadonlyRepository(scope.get<RepositoryCache>())
}
