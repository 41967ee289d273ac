/*
 * Creates a MergeInvoicesPreviewViewModel only from caller parameters, read by position and cast.
 * The first must be an InvoiceSetting and the second an Array of InvoiceSetting.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.settings.merge.MergeInvoicesPreviewViewModel
import com.fennerel.domain.InvoiceSetting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object MergeInvoicesPreviewViewModelFactory  : (Scope, ParametersHolder) -> MergeInvoicesPreviewViewModel {
    override fun invoke(scope: Scope, parameter: ParametersHolder) = MergeInvoicesPreviewViewModel(
        parameter.component1<InvoiceSetting>(),
        parameter.component2<Array<InvoiceSetting>>()
    )
}
