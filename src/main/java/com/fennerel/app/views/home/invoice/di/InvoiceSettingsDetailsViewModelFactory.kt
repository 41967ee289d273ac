/*
 * Creates an InvoiceSettingsDetailsViewModel from three dependencies resolved in the Koin scope:
 * strings, the themed context and analytics. No parameters are read, so callers can change what
 * the view model receives only through the scope's definitions.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.views.home.invoice.InvoiceSettingsDetailsViewModel
import com.fennerel.commonUI.ThemedContext
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceSettingsDetailsViewModelFactory : (Scope, ParametersHolder) -> InvoiceSettingsDetailsViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoiceSettingsDetailsViewModel(
        scope.get<StringsRepository>(),
        scope.get<ThemedContext>(),
        scope.get<AnalyticService>()
    )
}
