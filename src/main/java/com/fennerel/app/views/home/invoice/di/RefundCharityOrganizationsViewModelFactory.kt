/*
 * Builds a RefundCharityOrganizationsViewModel from an array of CharityOrganization supplied by
 * the caller, plus one dependency resolved from the scope.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.refund.RefundCharityOrganizationsViewModel
import com.fennerel.domain.api.CharityOrganization
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundCharityOrganizationsViewModelFactory :
    (Scope, ParametersHolder) -> RefundCharityOrganizationsViewModel {
    /**
     * The array must be injection parameter 0, and elementAt fails if that entry is absent or not
     * a CharityOrganization array.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefundCharityOrganizationsViewModel =
        RefundCharityOrganizationsViewModel(params.elementAt(0, Array<CharityOrganization>::class), scope.get())
}
