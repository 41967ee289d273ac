/*
 * Builds a RefundFillAccountViewModel for Koin from five services resolved out of the current
 * scope, with no parameters supplied by the caller.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.RepaymentRepository
import com.fennerel.app.data.repository.ValidationRepository
import com.fennerel.app.views.home.invoice.refund.RefundFillAccountViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundFillAccountViewModelFactory :
    (Scope, ParametersHolder) -> RefundFillAccountViewModel {
    /**
     * The explicit local types drive the type inference of scope.get, so each lookup resolves by
     * its declared type, and construction fails if any of them has no definition in the scope.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefundFillAccountViewModel {
        val stringsRepository: StringsRepository = scope.get()
        val repaymentRepository: RepaymentRepository = scope.get()
        val validationRepository: ValidationRepository = scope.get()
        val dispatchers: AppDispatchers = scope.get()
        val analyticService: AnalyticService = scope.get()
        // Arguments are passed by position, with analytics ahead of dispatchers, unlike the order
        // they are fetched in.
        return RefundFillAccountViewModel(stringsRepository, repaymentRepository, validationRepository, analyticService, dispatchers)
    }
}
