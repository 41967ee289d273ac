/*
 * Provides the single navigation action out of RefundCheckFormFragment: an argument-free
 * NavDirections bound to the action id leading to the invoices destination.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class RefundCheckFormFragmentDirections private constructor() {
  companion object {
    fun actionRefundCheckFormFragmentToInvoicesFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_refundCheckFormFragment_to_InvoicesFragment)
  }
}
