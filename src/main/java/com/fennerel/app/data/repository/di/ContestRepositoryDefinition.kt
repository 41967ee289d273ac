/*
 * Koin factory that returns a new ContestRepository with no dependencies; the scope and parameters
 * Koin passes in go unused.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.ContestRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContestRepositoryDefinition : Function2<Scope, ParametersHolder, ContestRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ContestRepository {
        return ContestRepository()
    }
}
