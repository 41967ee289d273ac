/*
 * Builds the navigation action from the installment payment-selection screen to the installment
 * summary screen. The public factory wraps the invoice setting, the invoices and the chosen month
 * in a private NavDirections. Its actionId names the graph action, and its arguments Bundle is
 * rebuilt on every read under the keys "invoiceSetting", "invoices" and "month".
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * With a private constructor no instance can be made; callers use only the companion factory.
 */
class InstallmentSelectPaymentFragmentDirections private constructor() {
    private data class ActionInstallmentSelectPaymentFragmentToInstallmentSummaryFragment(
        val invoiceSetting: InvoiceSetting,
        val invoices: Array<Invoice>,
        val month: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_installmentSelectPaymentFragment_to_installmentSummaryFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
            } else {
                throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putParcelableArray("invoices", this.invoices as Array<Parcelable>)
            // month is stored as a plain Int with no range check, so any value given to the
            // factory, including zero or a negative number, is passed on.
            result.putInt("month", this.month)
            return result
        }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers see only actionId and
         * arguments, not the private data class.
         */
        fun actionInstallmentSelectPaymentFragmentToInstallmentSummaryFragment(
            invoiceSetting: InvoiceSetting,
            invoices: Array<Invoice>,
            month: Int
        ): NavDirections =
                ActionInstallmentSelectPaymentFragmentToInstallmentSummaryFragment(invoiceSetting,
                invoices, month)
    }
}
