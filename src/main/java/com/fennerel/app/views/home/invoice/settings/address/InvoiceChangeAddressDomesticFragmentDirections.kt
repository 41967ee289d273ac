/*
 * Builds navigation directions out of the domestic address change screen. One action carries an
 * invoice setting and a new address to the summary screen; the other leads to the info screen with
 * no arguments. Callers can only get instances through the companion functions, because the outer
 * constructor and the argument-carrying type are both private.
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

class InvoiceChangeAddressDomesticFragmentDirections private constructor() {
  private data class ActionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticSummaryFragment(
    val setting: InvoiceSetting,
    val newAddress: InvoiceAddress
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_InvoiceChangeAddressDomesticFragment_to_InvoiceChangeAddressDomesticSummaryFragment

    override val arguments: Bundle
      get() {
        // A new Bundle is built each time arguments is read.
        val result = Bundle()
        // The check is made on the declared class, not on the runtime object, so Parcelable wins
        // whenever InvoiceSetting implements it, with Serializable as the fallback. If it
        // implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("setting", this.setting as Serializable)
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The address goes through the same selection. The destination has to read the keys
        // "setting" and "newAddress".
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
     * domesticAddress is stored as newAddress, so it reaches the bundle under that key.
     */
    fun actionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticSummaryFragment(setting: InvoiceSetting, domesticAddress: InvoiceAddress): NavDirections =
        ActionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticSummaryFragment(setting, domesticAddress)

    fun actionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_InvoiceChangeAddressDomesticFragment_to_InvoiceChangeAddressDomesticInfoFragment)
  }
}
