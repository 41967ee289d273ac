/*
 * Gives Koin a new InvoiceChangeAddressStartViewModel from its no-argument constructor, ignoring
 * both the scope and any parameters passed to the factory.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressStartViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressStartViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressStartViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoiceChangeAddressStartViewModel()
}
