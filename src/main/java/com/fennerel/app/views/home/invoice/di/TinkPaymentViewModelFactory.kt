/*
 * Builds a TinkPaymentViewModel for Koin by resolving all four constructor arguments from the
 * scope by their inferred types, ignoring any injection parameters.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.TinkPaymentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TinkPaymentViewModelFactory : (Scope, ParametersHolder) -> TinkPaymentViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): TinkPaymentViewModel =
        TinkPaymentViewModel(scope.get(), scope.get(), scope.get(), scope.get())
}
