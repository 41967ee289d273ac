/*
 * Builds an InvoiceHandleOptionsViewModel by resolving eight dependencies from the Koin scope,
 * among them feature flags, the themed context, session and tracker. None of them comes from the
 * caller's parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceHandleOptionsViewModel

object InvoiceHandleOptionsViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.InvoiceHandleOptionsViewModel> {
    /**
     * Each get with a null qualifier asks for the unqualified binding of that argument's declared
     * type. If any one of the eight types has no such binding, the whole construction fails when
     * the view model is requested.
     */
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InvoiceHandleOptionsViewModel(
        featureFlags = injected.get(qualifier = null, parameters = null),
        themedContext = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        stringsRepository = injected.get(qualifier = null, parameters = null),
        tracker = injected.get(qualifier = null, parameters = null),
        session = injected.get(qualifier = null, parameters = null),
        linksRepository = injected.get(qualifier = null, parameters = null),
    )
}
