/*
 * Koin definition that builds a ServicesRepository with no dependencies, so the scope and
 * parameters go unused.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.ServicesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServicesRepositoryDefinition: Function2<Scope, ParametersHolder, ServicesRepository> = { scope, _ ->
    ServicesRepository()
}
