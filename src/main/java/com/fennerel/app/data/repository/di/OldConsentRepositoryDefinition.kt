/*
 * Builds an OldConsentRepository from UserPreferenceUtils resolved in the Koin scope, and ignores
 * passed parameters.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.repository.OldConsentRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolution throws if no UserPreferenceUtils definition is available in the scope.
 */
val OldConsentRepositoryDefinition: Function2<Scope, ParametersHolder, OldConsentRepository> = { scope, _ ->
    OldConsentRepository(scope.get<UserPreferenceUtils>())
}
