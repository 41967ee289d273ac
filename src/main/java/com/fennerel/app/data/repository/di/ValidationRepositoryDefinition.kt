/*
 * Koin factory that constructs ValidationRepository directly, without reading the scope or the
 * parameter holder Koin supplies.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.ValidationRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidationRepositoryDefinition : Function2<Scope, ParametersHolder, ValidationRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): ValidationRepository {
        return ValidationRepository()
    }
}
