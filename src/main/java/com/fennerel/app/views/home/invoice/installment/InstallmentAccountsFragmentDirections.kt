/*
 * Builds the navigation request from the installment accounts screen to the installment invoices
 * screen. The companion factory is the only way to get one, because the outer class has a private
 * constructor and the action type is private. Callers receive the request as plain NavDirections.
 * Its arguments Bundle is rebuilt on each read, holding the invoiceSetting and invoices values for
 * the action id.
 */
package com.fennerel.app.views.home.invoice.installment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

class InstallmentAccountsFragmentDirections private constructor() {
  private data class ActionInstallmentAccountsFragmentToInstallmentInvoicesFragment(
    val invoiceSetting: InvoiceSetting?,
    val invoices: Array<Invoice>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_installmentAccountsFragment_to_installmentInvoicesFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable wins when InvoiceSetting implements both interfaces. A type implementing
        // neither makes reading arguments throw, so the failure appears only when the Bundle is
        // requested.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable?)
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The invoices array goes in as a Parcelable array under "invoices"; a null array is
        // stored as null.
        result.putParcelableArray("invoices", this.invoices)
        return result
      }
  }

  companion object {
    fun actionInstallmentAccountsFragmentToInstallmentInvoicesFragment(
      invoiceSetting: InvoiceSetting?,
      invoices: Array<Invoice>?
    ): NavDirections =
        ActionInstallmentAccountsFragmentToInstallmentInvoicesFragment(invoiceSetting, invoices)
  }
}
