/*
 * Builds a SelectBankViewModel from just two scope lookups, the themed context and the strings
 * repository. It takes no caller parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.SelectBankViewModel

object SelectBankViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.SelectBankViewModel> {
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = SelectBankViewModel(
        themedContext = injected.get(qualifier = null, parameters = null),
        stringsRepository = injected.get(qualifier = null, parameters = null),
    )
}
