/*
 * Builds a ViewedFennerelInvoicesRepository from UserPreferenceUtils resolved in the Koin scope,
 * and ignores passed parameters.
 */
package com.fennerel.app.data.repository.di

import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.repository.ViewedFennerelInvoicesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * ViewedFinanceInvoicesRepositoryDefinition is built the same way from the same dependency type.
 */
val ViewedFennerelInvoicesRepositoryDefinition: Function2<Scope, ParametersHolder, ViewedFennerelInvoicesRepository> = { scope, _ ->
    ViewedFennerelInvoicesRepository(scope.get<UserPreferenceUtils>())
}
