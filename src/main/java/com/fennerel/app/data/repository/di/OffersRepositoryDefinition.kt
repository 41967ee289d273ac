/*
 * Koin factory for OffersRepository; its one constructor argument comes from the scope, resolved
 * by the parameter type Kotlin infers for get().
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.OffersRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OffersRepositoryDefinition : Function2<Scope, ParametersHolder, OffersRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): OffersRepository {
        return OffersRepository(
            scope.get()
        )
    }
}
