/*
 * Koin definition that builds a LoginRepository with no dependencies, so the scope and parameters
 * go unused.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.app.data.repository.LoginRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoginRepositoryDefinition: Function2<Scope, ParametersHolder, LoginRepository> = { scope, _ ->
    LoginRepository()
}
