/*
 * Builds an InvoiceSettingsChangePaymentMethodViewModel from six unqualified scope lookups. It
 * resolves the same five dependencies as the respite and select-payment-method factories, plus an
 * account repository.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceSettingsChangePaymentMethodViewModel

object InvoiceSettingsChangePaymentMethodViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.InvoiceSettingsChangePaymentMethodViewModel> {
    /**
     * Every argument is named, so reordering the lines below does not change which constructor
     * parameter receives which dependency. Only the declared parameter type decides what Koin
     * resolves.
     */
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InvoiceSettingsChangePaymentMethodViewModel(
        themedContext = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        stringsRepository = injected.get(qualifier = null, parameters = null),
        accountRepository = injected.get(qualifier = null, parameters = null),
        tracker = injected.get(qualifier = null, parameters = null),
    )
}
