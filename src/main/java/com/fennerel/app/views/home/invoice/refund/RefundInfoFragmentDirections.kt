/*
 * Supplies the single argument-free navigation request from the refund information screen to the
 * payment method selection screen.
 */
package com.fennerel.app.views.home.invoice.refund

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class RefundInfoFragmentDirections private constructor() {
    companion object {
        fun actionRefundInfoFragmentToRefundInfoSelectPaymentMethod(): NavDirections =
                ActionOnlyNavDirections(R.id.action_refundInfoFragment_toRefundInfoSelectPaymentMethod)
    }
}
