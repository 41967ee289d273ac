/*
 * Koin factory that constructs MoreRepository directly, reading neither the scope nor the
 * parameters Koin passes in.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.MoreRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MoreRepositoryDefinition : Function2<Scope, ParametersHolder, MoreRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): MoreRepository {
        return MoreRepository()
    }
}
