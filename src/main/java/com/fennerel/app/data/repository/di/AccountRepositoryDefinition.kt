/*
 * Koin factory for AccountRepository; invoke ignores the scope and parameters and builds the
 * repository with no injected dependencies.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.AccountRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AccountRepositoryDefinition : Function2<Scope, ParametersHolder, AccountRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): AccountRepository {
        return AccountRepository()
    }
}
