/*
 * Returns a fresh InvoiceChangeAddressSummaryViewModel on each call, built with no arguments. The
 * scope and the parameters passed in are left untouched.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressSummaryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressSummaryViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressSummaryViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoiceChangeAddressSummaryViewModel()
}
