/*
 * Koin factory for CMSRepository; invoke pulls two constructor arguments from the scope, each
 * resolved by the type the constructor expects at that position.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.CMSRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CMSRepositoryDefinition : Function2<Scope, ParametersHolder, CMSRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): CMSRepository {
        return CMSRepository(
            scope.get(),
            scope.get()
        )
    }
}
