/*
 * Builds a CheckInvoiceViewModel for Koin by looking up its links repository, dispatchers and
 * invoice repository in the calling scope by type alone. The parameter holder is never read, so
 * callers pass no parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.manage.CheckInvoiceViewModel

object CheckInvoiceViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.manage.CheckInvoiceViewModel> {
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = CheckInvoiceViewModel(
        linksRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
    )
}
