/*
 * Builds a FinanceInvoiceViewModel for Koin by resolving all six constructor arguments from the
 * scope by their inferred types; the parameters holder goes unused.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.finance_invoice.FinanceInvoiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FinanceInvoiceViewModelFactory : (Scope, ParametersHolder) -> FinanceInvoiceViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): FinanceInvoiceViewModel =
      FinanceInvoiceViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
