/*
 * Builds an InvoicesSettingsViewModel from seven dependencies resolved in the Koin scope and
 * ignores any parameters passed to the factory.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.views.home.invoice.InvoicesSettingsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.Session
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoicesSettingsViewModelFactory : (Scope, ParametersHolder) -> InvoicesSettingsViewModel {
    /**
     * The first get has no type argument, so Koin resolves the type that the view model's first
     * constructor parameter declares. That type also needs a definition, or creation fails.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder) = InvoicesSettingsViewModel(
        scope.get(),
        scope.get<StringsRepository>(),
        scope.get<InvoiceRepository>(),
        scope.get<AppDispatchers>(),
        scope.get<ThemedContext>(),
        scope.get<AnalyticService>(),
        scope.get<Session>()
    )
}
