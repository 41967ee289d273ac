/*
 * Builds the navigation actions that leave the international address screen. One goes to the
 * country search with no arguments. The other goes to the summary screen and carries the invoice
 * setting and the entered address. Callers use the companion functions. The second one wraps its
 * two values in a private data class, whose arguments getter packs them into a Bundle each time it
 * is read.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * The private constructor means the class cannot be created from outside; only its companion
 * functions are used.
 */
class InvoiceChangeAddressInternationalFragmentDirections private constructor() {
  private data class ActionInvoiceChangeAddressInternationalFragmentToInvoiceChangeAddressDomesticSummaryFragment(
    val setting: InvoiceSetting,
    val newAddress: InvoiceAddress,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_InvoiceChangeAddressInternationalFragment_to_InvoiceChangeAddressDomesticSummaryFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, so the same branch is taken on every call, and
        // Parcelable wins when a type implements both. A setting type that is neither fails only
        // when arguments is read, not when the direction is created.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("setting", this.setting as Serializable)
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The address follows the same rule under the key newAddress; the summary screen must read
        // it under that same key.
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

  public companion object {
    public fun actionInvoiceChangeAddressInternationalFragmentToInvoiceChangeCountrySearchFragment():
        NavDirections =
        ActionOnlyNavDirections(R.id.action_InvoiceChangeAddressInternationalFragment_to_InvoiceChangeCountrySearchFragment)

    public fun actionInvoiceChangeAddressInternationalFragmentToInvoiceChangeAddressDomesticSummaryFragment(
      setting: InvoiceSetting,
      newAddress: InvoiceAddress,
    ): NavDirections = ActionInvoiceChangeAddressInternationalFragmentToInvoiceChangeAddressDomesticSummaryFragment(setting, newAddress)
  }
}
