/*
 * Creates an InvoiceChangeAddressInternationalViewModel from one InvoiceSetting supplied by the
 * caller and two dependencies resolved from the Koin scope.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressInternationalViewModel
import com.fennerel.domain.InvoiceSetting
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressInternationalViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressInternationalViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): InvoiceChangeAddressInternationalViewModel {
        // The setting parameter is read before the dependencies are resolved
        val setting = parameter.component1<InvoiceSetting>()
        return InvoiceChangeAddressInternationalViewModel(
            scope.get<StringsRepository>(),
            setting,
            scope.get<AnalyticService>()
        )
    }
}
