/*
 * Koin definition that builds a new ExtraSurfRepository on each call and uses neither the scope
 * nor the parameters.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.ExtraSurfRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ExtraSurfRepositoryDefinition: Function2<Scope, ParametersHolder, ExtraSurfRepository> = { scope, _ ->
    ExtraSurfRepository()
}
