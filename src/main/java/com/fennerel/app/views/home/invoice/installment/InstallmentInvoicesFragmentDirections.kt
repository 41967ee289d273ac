/*
 * Builds the navigation action from the installment invoices screen to the installment payment
 * selection screen, carrying a non-null invoice setting and invoice array. Both the outer
 * constructor and the action class are private, so the companion factory is the only way to obtain
 * the action. The arguments Bundle uses the keys "invoiceSetting" and "invoices".
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

public class InstallmentInvoicesFragmentDirections private constructor() {
    private data class ActionInstallmentInvoicesFragmentToInstallmentSelectPaymentFragment(
        public val invoiceSetting: InvoiceSetting,
        public val invoices: Array<Invoice>
    ) : NavDirections {
        /**
         * Resource id of the navigation graph action that the NavController follows when this
         * direction is navigated.
         */
        public override val actionId: Int =
            R.id.action_installmentInvoicesFragment_to_installmentSelectPaymentFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        public override val arguments: Bundle
          get() {
            val result = Bundle()
            // The Bundle is rebuilt on each read of arguments, and the setting is stored as
            // Parcelable or Serializable based on its class, the same way as in
            // InstallmentInvoicesFragmentArgs.
            if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
            } else {
                throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putParcelableArray("invoices", this.invoices)
            return result
          }
    }

    public companion object {
        public
                fun
                actionInstallmentInvoicesFragmentToInstallmentSelectPaymentFragment(invoiceSetting:
                InvoiceSetting, invoices: Array<Invoice>): NavDirections =
            ActionInstallmentInvoicesFragmentToInstallmentSelectPaymentFragment(invoiceSetting,
                    invoices)
    }
}
