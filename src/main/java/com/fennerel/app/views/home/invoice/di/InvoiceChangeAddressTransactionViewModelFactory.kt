/*
 * Builds an InvoiceChangeAddressTransactionViewModel from the InvoiceRepository and AppDispatchers
 * found in the Koin scope, in that order. Factory parameters are unused, and a missing definition
 * makes creation fail.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressTransactionViewModel
import com.fennerel.commonCore.AppDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressTransactionViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressTransactionViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoiceChangeAddressTransactionViewModel(
        scope.get<InvoiceRepository>(),
        scope.get<AppDispatchers>()
    )
}
