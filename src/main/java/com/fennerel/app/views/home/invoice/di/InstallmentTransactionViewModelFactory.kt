/*
 * Creates an InstallmentTransactionViewModel from the same three scope lookups as the installment
 * accounts factory: links repository, dispatchers and invoice repository. Caller parameters are
 * never read, so the result depends only on what the scope holds.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.installment.InstallmentTransactionViewModel

object InstallmentTransactionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.installment.InstallmentTransactionViewModel> {
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InstallmentTransactionViewModel(
        linksRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
    )
}
