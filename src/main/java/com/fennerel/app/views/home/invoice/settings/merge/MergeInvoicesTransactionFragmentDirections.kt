/*
 * Offers the one argument-free navigation action from the merge screen to the invoices screen; the
 * private constructor leaves the companion factory as the only entry point.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class MergeInvoicesTransactionFragmentDirections private constructor() {
    companion object {
        fun actionMergeInvoicesTransactionFragmentToInvoicesFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_MergeInvoicesTransactionFragment_to_InvoicesFragment)
        }
    }
}
