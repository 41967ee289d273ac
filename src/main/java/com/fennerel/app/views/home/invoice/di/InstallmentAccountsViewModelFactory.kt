/*
 * Creates an InstallmentAccountsViewModel from three unqualified scope lookups: links repository,
 * dispatchers and invoice repository. Any parameters the caller supplies are ignored.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.installment.InstallmentAccountsViewModel

/**
 * The Function2 over Scope and ParametersHolder matches the shape of Koin's definition lambda, so
 * this object can be registered as a definition directly.
 */
object InstallmentAccountsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.installment.InstallmentAccountsViewModel> {
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InstallmentAccountsViewModel(
        linksRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
    )
}
