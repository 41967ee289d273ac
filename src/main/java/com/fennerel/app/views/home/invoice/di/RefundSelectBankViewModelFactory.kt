/*
 * Builds a RefundSelectBankViewModel from a Bank array given at injection, plus one dependency
 * resolved from the scope.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.refund.RefundSelectBankViewModel
import com.fennerel.domain.Bank
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundSelectBankViewModelFactory :
    (Scope, ParametersHolder) -> RefundSelectBankViewModel {
    /**
     * The array must be parameter 0, or elementAt fails.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefundSelectBankViewModel =
        RefundSelectBankViewModel(params.elementAt(0, Array<Bank>::class), scope.get())
}
