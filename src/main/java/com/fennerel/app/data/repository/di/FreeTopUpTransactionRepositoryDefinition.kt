/*
 * Koin factory for FreeTopUpTransactionRepository; its one constructor argument is fetched from
 * the scope by inferred type, so a missing definition fails when the repository is created.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.transaction.FreeTopUpTransactionRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FreeTopUpTransactionRepositoryDefinition : Function2<Scope, ParametersHolder, FreeTopUpTransactionRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): FreeTopUpTransactionRepository {
        return FreeTopUpTransactionRepository(
            scope.get()
        )
    }
}
