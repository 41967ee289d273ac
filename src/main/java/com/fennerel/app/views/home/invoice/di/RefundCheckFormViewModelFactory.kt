/*
 * Builds a RefundCheckFormViewModel from four values supplied by the caller and four dependencies
 * resolved from the scope.
 */
package com.fennerel.app.views.home.invoice.di

import com.fennerel.app.views.home.invoice.refund.RefundCheckFormViewModel
import com.fennerel.domain.Bank
import com.fennerel.domain.account.ContactInfo
import com.fennerel.domain.api.BankAccount
import com.fennerel.domain.api.CharityOrganization
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefundCheckFormViewModelFactory :
    (Scope, ParametersHolder) -> RefundCheckFormViewModel {
    /**
     * Parameters 0 to 3 must hold ContactInfo, CharityOrganization, Bank and BankAccount in that
     * order, and a missing or mistyped entry makes elementAt fail when the view model is
     * requested.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): RefundCheckFormViewModel =
        RefundCheckFormViewModel(params.elementAt(0, ContactInfo::class), params.elementAt(1, CharityOrganization::class), params.elementAt(2, Bank::class), params.elementAt(3, BankAccount::class), scope.get(), scope.get(), scope.get(), scope.get())
}
