/*
 * Builds a ConsentRepository from three dependencies resolved in the Koin scope, and ignores any
 * passed parameters.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.domain.Session
import com.fennerel.repository.CommonRepository
import com.fennerel.repository.ConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The arguments are positional, so their order must match the constructor's parameter order.
 */
val ConsentRepositoryDefinition: Function2<Scope, ParametersHolder, ConsentRepository> = { scope, _ ->
    ConsentRepository(
        scope.get<AppPreferenceUtils>(),
        scope.get<Session>(),
        scope.get<CommonRepository>()
    )
}
