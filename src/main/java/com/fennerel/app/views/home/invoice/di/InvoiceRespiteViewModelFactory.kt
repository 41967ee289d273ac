/*
 * Builds an InvoiceRespiteViewModel from five scope-resolved dependencies: themed context, invoice
 * repository, dispatchers, strings repository and tracker.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceRespiteViewModel

object InvoiceRespiteViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.InvoiceRespiteViewModel> {
    /**
     * The parameter holder is unused here, so the view model's state cannot be seeded by the
     * caller at creation time.
     */
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InvoiceRespiteViewModel(
        themedContext = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        stringsRepository = injected.get(qualifier = null, parameters = null),
        tracker = injected.get(qualifier = null, parameters = null),
    )
}
