/*
 * Koin factory that returns a new TopUpsRepository with no dependencies; Koin's scope and
 * parameters are not consulted.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.TopUpsRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TopUpsRepositoryDefinition : Function2<Scope, ParametersHolder, TopUpsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): TopUpsRepository {
        return TopUpsRepository()
    }
}
