/*
 * Exposes one navigation action from the address change summary screen as a NavDirections, built
 * through the companion factory. Its actionId names the destination, and its arguments bundle
 * carries the setting and the new address. The bundle uses the same "setting" and "newAddress"
 * keys and the same Parcelable-then-Serializable choice as
 * InvoiceChangeAddressSummaryFragmentArgs.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * The private constructor leaves the class as a holder for the companion factory; it is never
 * instantiated.
 */
class InvoiceChangeAddressSummaryFragmentDirections private constructor() {
    /**
     * Kept private so callers see only the NavDirections returned by the factory; as a data class,
     * two actions with equal arguments compare equal.
     */
    private data class
            ActionInvoiceChangeAddressDomesticSummaryFragmentToInvoiceChangeAddressDomesticTransactionFragment(
        val setting: InvoiceSetting,
        val newAddress: InvoiceAddress
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_InvoiceChangeAddressDomesticSummaryFragment_to_InvoiceChangeAddressDomesticTransactionFragment

        // This is a getter, so each read builds a new Bundle and throws
        // UnsupportedOperationException at that moment if either type is neither Parcelable nor
        // Serializable.
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putParcelable("setting", this.setting as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
                    result.putSerializable("setting", this.setting as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceSetting::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (Parcelable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
                    result.putParcelable("newAddress", this.newAddress as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceAddress::class.java)) {
                    result.putSerializable("newAddress", this.newAddress as Serializable)
                } else {
                    throw UnsupportedOperationException(InvoiceAddress::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        /**
         * Building the action does no conversion, so type problems surface only when arguments is
         * read.
         */
        fun actionInvoiceChangeAddressDomesticSummaryFragmentToInvoiceChangeAddressDomesticTransactionFragment(setting: InvoiceSetting, newAddress: InvoiceAddress):
                NavDirections =
                ActionInvoiceChangeAddressDomesticSummaryFragmentToInvoiceChangeAddressDomesticTransactionFragment(setting,
                newAddress)
    }
}
