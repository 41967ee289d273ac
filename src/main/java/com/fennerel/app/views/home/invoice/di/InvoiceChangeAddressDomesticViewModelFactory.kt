/*
 * Builds an InvoiceChangeAddressDomesticViewModel from AppDispatchers and InvoiceRepository, both
 * resolved from the Koin scope, and reads none of the factory's parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressDomesticViewModel
import com.fennerel.commonCore.AppDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressDomesticViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressDomesticViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder): InvoiceChangeAddressDomesticViewModel {
        // Dispatchers are resolved before the repository
        val dispatchers = scope.get<AppDispatchers>()
        val repository = scope.get<InvoiceRepository>()
        // The constructor takes the repository first and the dispatchers second, so the arguments
        // are passed in the reverse of the order they were resolved.
        return InvoiceChangeAddressDomesticViewModel(
            repository,
            dispatchers
        )
    }
}
