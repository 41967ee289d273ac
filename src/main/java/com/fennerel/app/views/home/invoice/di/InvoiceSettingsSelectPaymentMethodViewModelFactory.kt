/*
 * Builds an InvoiceSettingsSelectPaymentMethodViewModel from the themed context, invoice
 * repository, dispatchers, strings repository and tracker, all resolved from the scope without
 * qualifiers. It differs from the change-payment-method factory only by leaving out the account
 * repository.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceSettingsSelectPaymentMethodViewModel

object InvoiceSettingsSelectPaymentMethodViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.InvoiceSettingsSelectPaymentMethodViewModel> {
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = InvoiceSettingsSelectPaymentMethodViewModel(
        themedContext = injected.get(qualifier = null, parameters = null),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
        dispatchers = injected.get(qualifier = null, parameters = null),
        stringsRepository = injected.get(qualifier = null, parameters = null),
        tracker = injected.get(qualifier = null, parameters = null),
    )
}
