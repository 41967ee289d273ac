/*
 * Koin factory for OpenSourceRepository; invoke fetches both constructor arguments from the scope,
 * each typed by its constructor position, and ignores the parameters holder.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.repository.OpenSourceRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OpenSourceRepositoryDefinition : Function2<Scope, ParametersHolder, OpenSourceRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): OpenSourceRepository {
        return OpenSourceRepository(
            scope.get(),
            scope.get()
        )
    }
}
