/*
 * Builds the navigation request from the installment-info screen to the installment-accounts
 * screen. It pairs the action ID with a Bundle that holds invoiceSettings under the same key the
 * receiving screen's args class reads. Callers go through the companion factory, which returns the
 * request typed only as NavDirections.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSettings
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get directions.
 */
class InstallmentInfoFragmentDirections private constructor() {
    private data class ActionInstallmentInfoFragmentToInstallmentAccountsFragment(
            val invoiceSettings: InvoiceSettings?
    ) : NavDirections {
        override val actionId: Int = R.id.action_installmentInfoFragment_to_installmentAccountsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
                    result.putParcelable("invoiceSettings", this.invoiceSettings as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(InvoiceSettings::class.java)) {
                    result.putSerializable("invoiceSettings", this.invoiceSettings as Serializable?)
                } else {
                    throw UnsupportedOperationException(InvoiceSettings::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionInstallmentInfoFragmentToInstallmentAccountsFragment(invoiceSettings: InvoiceSettings?):
                NavDirections = ActionInstallmentInfoFragmentToInstallmentAccountsFragment(invoiceSettings)
    }
}
