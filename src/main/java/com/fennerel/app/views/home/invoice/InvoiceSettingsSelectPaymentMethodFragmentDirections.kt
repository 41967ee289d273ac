/*
 * Builds the navigation request from this screen to the change-payment-method destination,
 * carrying the invoice setting, the chosen payment method with cost and an optional bank array.
 * Callers use only the companion factory, which returns the private action class typed as
 * NavDirections. Navigation then reads actionId and arguments from that object.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost

/**
 * The private constructor leaves the companion factory as the only entry point; no instance of the
 * outer class is ever created.
 */
class InvoiceSettingsSelectPaymentMethodFragmentDirections private constructor() {
    private data class ActionInvoicesFragmentToInvoiceSettingsChangePaymentMethodFragment(
        val setting: InvoiceSetting,
        val selectedPaymentMethod: PaymentMethodWithCost,
        val banks: Array<Bank>?
    ) : NavDirections {
        /**
         * Fixed resource id of the navigation action, resolved from the app's R class.
         */
        override val actionId: Int =
                com.fennerel.app.v2.R.id.action_invoicesFragment_toInvoiceSettingsChangePaymentMethodFragment

        /**
         * Rebuilt on every read. setting and selectedPaymentMethod are each stored as Parcelable
         * when their class implements it, otherwise as Serializable, otherwise an exception is
         * thrown; both are non-null.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putParcelable("setting", this.setting as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putSerializable("setting", this.setting as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
                    result.putParcelable("selectedPaymentMethod",
                            this.selectedPaymentMethod as Parcelable)
                } else
                    if (java.io.Serializable::class.java.isAssignableFrom(PaymentMethodWithCost::class.java)) {
                        result.putSerializable("selectedPaymentMethod",
                                this.selectedPaymentMethod as java.io.Serializable)
                    } else {
                        throw UnsupportedOperationException(PaymentMethodWithCost::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum.")
                    }
                // banks may be null and is then stored as a null array under its key.
                result.putParcelableArray("banks", this.banks)
                return result
            }
    }

    companion object {
        /**
         * Wraps the three values without checking them, so a type that is neither Parcelable nor
         * Serializable fails only when arguments is read.
         */
        fun actionInvoicesFragmentToInvoiceSettingsChangePaymentMethodFragment(
            setting: InvoiceSetting,
            selectedPaymentMethod: PaymentMethodWithCost,
            banks: Array<Bank>?
        ): NavDirections =
                ActionInvoicesFragmentToInvoiceSettingsChangePaymentMethodFragment(setting,
                        selectedPaymentMethod, banks)
    }
}
