/*
 * Koin factory for LinksRepository; invoke resolves the one constructor argument from the scope by
 * the type the constructor declares.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.LinksRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinksRepositoryDefinition : Function2<Scope, ParametersHolder, LinksRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): LinksRepository {
        return LinksRepository(
            scope.get()
        )
    }
}
