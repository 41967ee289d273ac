/*
 * Builds a RetailersRepository on top of the RepositoryCache resolved from the Koin scope, in the
 * same way as ReadonlyRepositoryDefinition.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.repository.RetailersRepository
import com.fennerel.repository.caching.RepositoryCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RetailersRepositoryDefinition: Function2<Scope, ParametersHolder, RetailersRepository> = { scope, _ ->
    RetailersRepository(scope.get<RepositoryCache>())
}
