/*
 * Builds the navigation action from the installment summary screen to the installment transaction
 * screen, packing the invoice setting, invoices, month and an isSlip flag into its argument
 * Bundle. The outer class cannot be constructed and its action type is private, so the companion
 * factory is the only way in.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

class InstallmentSummaryFragmentDirections private constructor() {
    private data class ActionInstallmentSummaryFragmentToInstallmentTransactionFragment(
        val invoiceSetting: InvoiceSetting,
        val invoices: Array<Invoice>,
        val month: Int,
        val isSlip: Boolean
    ) : NavDirections {
        /**
         * The action ID links this object to its entry in the navigation graph, and navigation
         * delivers the arguments below along with it.
         */
        override val actionId: Int = R.id.action_installmentSummaryFragment_to_installmentTransactionFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putParcelableArray("invoices", this.invoices)
                result.putInt("month", this.month)
                // isSlip is the one value the summary screen's own arguments do not carry; the
                // caller supplies it for the next screen.
                result.putBoolean("isSlip", this.isSlip)
                return result
            }
    }

    companion object {
        /**
         * Returns the action typed as NavDirections, so callers can pass it to navigate without
         * seeing the private action class.
         */
        fun actionInstallmentSummaryFragmentToInstallmentTransactionFragment(
            invoiceSetting: InvoiceSetting,
            invoices: Array<Invoice>,
            month: Int,
            isSlip: Boolean
        ): NavDirections =
                ActionInstallmentSummaryFragmentToInstallmentTransactionFragment(invoiceSetting,
                        invoices, month, isSlip)
    }
}
