/*
 * Koin factory for DisturbancesRepository; invoke ignores both arguments and constructs the
 * repository directly, relying on the module's single registration for reuse.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.DisturbancesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DisturbancesRepositoryDefinition : Function2<Scope, ParametersHolder, DisturbancesRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): DisturbancesRepository {
        return DisturbancesRepository()
    }
}
