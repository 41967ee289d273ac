/*
 * Koin factory returning a LinkGroupRepository built with no injected dependencies; neither the
 * scope nor the parameter holder is read.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.repository.LinkGroupRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object LinkGroupRepositoryDefinition : Function2<Scope, ParametersHolder, LinkGroupRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): LinkGroupRepository {
        return LinkGroupRepository()
    }
}
