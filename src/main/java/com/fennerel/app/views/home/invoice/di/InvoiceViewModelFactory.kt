/*
 * Builds an InvoiceViewModel for Koin by resolving all ten constructor arguments from the scope by
 * their inferred types; parameters passed at injection are ignored.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.InvoiceViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object InvoiceViewModelFactory : (Scope, ParametersHolder) -> InvoiceViewModel {
  override fun invoke(scope: Scope, params: ParametersHolder): InvoiceViewModel =
      InvoiceViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
