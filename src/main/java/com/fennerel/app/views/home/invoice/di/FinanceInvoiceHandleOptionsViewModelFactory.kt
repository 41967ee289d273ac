/*
 * Builds a FinanceInvoiceHandleOptionsViewModel for Koin by resolving each of its eight
 * constructor arguments from the scope and ignoring the call's parameters. Each get fails if the
 * scope has no matching definition.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.home.invoice.finance_invoice.FinanceInvoiceHandleOptionsViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.Session
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FinanceInvoiceHandleOptionsViewModelFactory : (Scope, ParametersHolder) -> FinanceInvoiceHandleOptionsViewModel {
    /**
     * The first get has no type argument, so Koin resolves the type that the constructor's first
     * parameter declares, and that type also needs a definition.
     */
    override fun invoke(scope: Scope, parameter: ParametersHolder) = FinanceInvoiceHandleOptionsViewModel(
        scope.get(),
        scope.get<ThemedContext>(),
        scope.get<InvoiceRepository>(),
        scope.get<AppDispatchers>(),
        scope.get<StringsRepository>(),
        scope.get<AnalyticService>(),
        scope.get<Session>(),
        scope.get<LinksRepository>()
    )
}
