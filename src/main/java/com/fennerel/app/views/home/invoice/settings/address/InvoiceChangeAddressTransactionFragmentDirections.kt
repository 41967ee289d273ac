/*
 * Builds the navigation action from the address-change screen to the invoice settings details
 * screen, carrying a non-null InvoiceSetting and two optional arrays. Callers use the companion
 * factory, which wraps the values in a private data class implementing NavDirections. Navigation
 * reads actionId, and the arguments getter builds a new Bundle each time it is read. The setting
 * is stored with the same Parcelable-then-Serializable choice used for the fragment's own
 * arguments, and the arrays are stored as Parcelable arrays under "banks" and "paymentMethods".
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated and only holds the companion
 * factory.
 */
class InvoiceChangeAddressTransactionFragmentDirections private constructor() {
    private data class ActionInvoiceChangeAddressDomesticTransactionFragmentToInvoiceSettingsDetailsFragment(val setting: InvoiceSetting, val banks: Array<Bank>?, val paymentMethods: Array<PaymentMethodWithCost>?) : NavDirections {
        override val actionId: Int
            get() = R.id.action_InvoiceChangeAddressDomesticTransactionFragment_to_InvoiceSettingsDetailsFragment

        /**
         * The unchecked casts treat Array<Bank>? and Array<PaymentMethodWithCost>? as
         * Array<Parcelable>? so they can go into the bundle.
         */
        @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putParcelable("setting", this.setting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putSerializable("setting", this.setting as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                // A null array is stored as a null entry, so the "banks" and "paymentMethods" keys
                // are present even when nothing was passed.
                result.putParcelableArray("banks", this.banks as Array<Parcelable>?)
                result.putParcelableArray("paymentMethods", this.paymentMethods as Array<Parcelable>?)
                return result
            }
    }

    companion object {
        /**
         * Either array can be null when it is not available, but the setting is required.
         */
        fun actionInvoiceChangeAddressDomesticTransactionFragmentToInvoiceSettingsDetailsFragment(setting: InvoiceSetting, banks: Array<Bank>?, paymentMethods: Array<PaymentMethodWithCost>?): NavDirections {
            return ActionInvoiceChangeAddressDomesticTransactionFragmentToInvoiceSettingsDetailsFragment(setting, banks, paymentMethods)
        }
    }
}
