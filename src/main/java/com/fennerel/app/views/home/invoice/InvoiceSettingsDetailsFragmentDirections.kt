/*
 * Builds the navigation requests that leave the invoice settings details screen: one to the
 * payment method selection screen carrying a setting and two nullable arrays, and one to the
 * address change start screen carrying only the setting. The class cannot be instantiated; callers
 * use the companion factories, which return the private action types as plain NavDirections. Each
 * action pairs a fixed resource action id with a Bundle built from its fields.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import java.io.Serializable

class InvoiceSettingsDetailsFragmentDirections private constructor() {
  private data class ActionInvoicesFragmentToInvoiceSettingsSelectPaymentMethodFragment(
    val setting: InvoiceSetting,
    val banks: Array<Bank>?,
    val paymentMethods: Array<PaymentMethodWithCost>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoicesFragment_toInvoiceSettingsSelectPaymentMethodFragment

    /**
     * A fresh Bundle is built on every read, using the same keys and the same
     * Parcelable-before-Serializable choice for setting as
     * InvoiceSettingsDetailsFragmentArgs.toBundle; null arrays are still written under their keys.
     */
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
        result.putParcelableArray("banks", this.banks)
        result.putParcelableArray("paymentMethods", this.paymentMethods)
        return result
      }
  }

  /**
   * This action carries only the setting, so its Bundle holds the single "setting" key.
   */
  private data class ActionInvoicesFragmentToInvoiceChangeAddressStartFragment(
    val setting: InvoiceSetting
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoicesFragment_toInvoiceChangeAddressStartFragment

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
        return result
      }
  }

  companion object {
    /**
     * The private type is returned as NavDirections, so callers see only actionId and arguments.
     */
    fun actionInvoicesFragmentToInvoiceSettingsSelectPaymentMethodFragment(
      setting: InvoiceSetting,
      banks: Array<Bank>?,
      paymentMethods: Array<PaymentMethodWithCost>?
    ): NavDirections = ActionInvoicesFragmentToInvoiceSettingsSelectPaymentMethodFragment(setting,
        banks, paymentMethods)

    fun actionInvoicesFragmentToInvoiceChangeAddressStartFragment(setting: InvoiceSetting):
        NavDirections = ActionInvoicesFragmentToInvoiceChangeAddressStartFragment(setting)
  }
}
