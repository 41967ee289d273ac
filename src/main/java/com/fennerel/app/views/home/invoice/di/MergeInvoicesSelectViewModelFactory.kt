/*
 * Creates a MergeInvoicesSelectViewModel from the first caller parameter, which must be an Array
 * of InvoiceSetting. The Koin scope is not used, and a missing parameter makes creation fail.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesSelectViewModel
import com.fennerel.domain.InvoiceSetting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MergeInvoicesSelectViewModelFactory  : (Scope, ParametersHolder) -> MergeInvoicesSelectViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = MergeInvoicesSelectViewModel(
        parameter.component1<Array<InvoiceSetting>>()
    )
}
