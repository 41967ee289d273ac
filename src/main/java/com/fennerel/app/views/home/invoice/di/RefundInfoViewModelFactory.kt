/*
 * Builds a RefundInfoViewModel for Koin by resolving both constructor arguments from the scope by
 * their inferred types; parameters passed at injection are ignored.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.refund.RefundInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundInfoViewModelFactory : (Scope, ParametersHolder) -> RefundInfoViewModel {
    override fun invoke(scope: Scope, params: ParametersHolder): RefundInfoViewModel =
        RefundInfoViewModel(scope.get(), scope.get())
}
