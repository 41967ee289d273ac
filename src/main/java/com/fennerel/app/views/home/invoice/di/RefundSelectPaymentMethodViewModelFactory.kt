/*
 * Builds a RefundSelectPaymentMethodViewModel for Koin from five services resolved out of the
 * scope, and reads no injection parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.AccountRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.views.home.invoice.refund.RefundSelectPaymentMethodViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundSelectPaymentMethodViewModelFactory :
    (Scope, ParametersHolder) -> RefundSelectPaymentMethodViewModel {
    /**
     * Typed locals let each scope.get infer its target type, and a missing definition for any of
     * them stops construction.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefundSelectPaymentMethodViewModel {
        val stringsRepository: StringsRepository = scope.get()
        val accountRepository: AccountRepository = scope.get()
        val analyticService: AnalyticService = scope.get()
        val validationRepository: ValidationRepository = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        // The constructor takes dispatchers second and the account repository last, so the
        // argument order here differs from the fetch order, and reordering the locals above does
        // not affect it.
        return RefundSelectPaymentMethodViewModel(stringsRepository, dispatchers, analyticService, validationRepository, accountRepository)
    }
}
