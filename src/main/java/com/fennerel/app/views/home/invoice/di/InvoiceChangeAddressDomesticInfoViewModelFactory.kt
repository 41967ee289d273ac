/*
 * Creates an InvoiceChangeAddressDomesticInfoViewModel from the LinksRepository and AppDispatchers
 * in the Koin scope. Parameters passed to the factory are ignored, and creation fails if either
 * type has no definition.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.home.invoice.settings.address.InvoiceChangeAddressDomesticInfoViewModel
import com.fennerel.commonCore.AppDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceChangeAddressDomesticInfoViewModelFactory : (Scope, ParametersHolder) -> InvoiceChangeAddressDomesticInfoViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoiceChangeAddressDomesticInfoViewModel(
        scope.get<LinksRepository>(),
        scope.get<AppDispatchers>()
    )
}
