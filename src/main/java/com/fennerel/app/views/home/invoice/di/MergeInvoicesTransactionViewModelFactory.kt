/*
 * Builds a MergeInvoicesTransactionViewModel and is the only factory here that reads caller
 * parameters. The InvoiceSetting at position 0 becomes the selected setting, while the repository,
 * dispatchers and tracker come from the scope.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesTransactionViewModel
import com.fennerel.domain.InvoiceSetting

object MergeInvoicesTransactionViewModelFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesTransactionViewModel> {
    /**
     * elementAt reads the first parameter and types it as InvoiceSetting. Callers must therefore
     * pass the chosen setting first when requesting this view model, and a request with no
     * parameters cannot build it.
     */
    override fun invoke(
        injected: org.koin.core.scope.Scope,
        it: org.koin.core.parameter.ParametersHolder
    ) = MergeInvoicesTransactionViewModel(
        selectedSetting = it.elementAt<InvoiceSetting>(0, InvoiceSetting::class),
        invoiceRepository = injected.get(qualifier = null, parameters = null),
        appDispatchers = injected.get(qualifier = null, parameters = null),
        tracker = injected.get(qualifier = null, parameters = null),
    )
}
