/*
 * Koin factory for CommonRepository; invoke resolves three constructor arguments from the scope by
 * their inferred types, so each of those types needs a definition or resolution fails.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.repository.CommonRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonRepositoryDefinition : Function2<Scope, ParametersHolder, CommonRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CommonRepository {
        return CommonRepository(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
