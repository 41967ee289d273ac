/*
 * Builds a RefundCharityViewModel for Koin from four services resolved out of the scope, and reads
 * no caller parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.RepaymentRepository
import com.fennerel.app.views.home.invoice.refund.RefundCharityViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.repository.StringsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundCharityViewModelFactory : (Scope, ParametersHolder) -> RefundCharityViewModel {
  /**
   * Typed locals let each scope.get infer which definition to resolve. The constructor receives
   * analytics before dispatchers, which is not the order they are fetched in.
   */
  override fun invoke(scope: Scope, params: ParametersHolder): RefundCharityViewModel {
      val stringsRepository: StringsRepository = scope.get()
      val repaymentRepository: RepaymentRepository = scope.get()
      val dispatchers: AppDispatchers = scope.get()
      val analyticService: AnalyticService = scope.get()
      return RefundCharityViewModel(stringsRepository, repaymentRepository, analyticService, dispatchers)
  }
}
