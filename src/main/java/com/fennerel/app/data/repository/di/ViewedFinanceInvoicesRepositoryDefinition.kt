package com.fennerel.app.data.repository.di

import com.fennerel.commonCore.preferences.UserPreferenceUtils
import com.fennerel.repository.ViewedFinanceInvoicesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Mirrors the Fennerel invoices definition. Both depend on UserPreferenceUtils from the scope.
 */
val ViewedFinanceInvoicesRepositoryDefinition: Function2<Scope, ParametersHolder, ViewedFinanceInvoicesRepository> = { scope, _ ->
    ViewedFinanceInvoicesRepository(scope.get<UserPreferenceUtils>())
}
