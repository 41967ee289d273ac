/*
 * Builds the navigation directions for four actions that leave the invoice settings screen. Each
 * direction pairs an action id with an argument Bundle that is rebuilt every time its arguments
 * getter is read. The Bundle keys must match the argument names that the destination screens read.
 * The class constructor and the action classes are private, so callers get directions only through
 * the companion factories.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.InvoiceSettings
import com.fennerel.domain.PaymentMethodWithCost
import java.io.Serializable

class InvoicesSettingsFragmentDirections private constructor() {
  private data class ActionInvoicesSettingsFragmentToInstallmentInfoFragment(
    val invoiceSettings: InvoiceSettings?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_invoicesSettingsFragment_toInstallmentInfoFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type check runs against the declared class, not the value, so a null invoiceSettings
        // still takes the Parcelable branch and is stored as null under the key. A type that is
        // neither Parcelable nor Serializable fails only when arguments is read, not when the
        // direction is created.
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

  private data class ActionInvoicesSettingsFragmentToInvoiceSettingsDetailsFragment(
    val setting: InvoiceSetting,
    val banks: Array<Bank>?,
    val paymentMethods: Array<PaymentMethodWithCost>?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_invoicesSettingsFragment_toInvoiceSettingsDetailsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          // setting is non-nullable, so this cast has no null case, unlike the nullable cast used
          // for invoiceSettings.
          result.putParcelable("setting", this.setting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("setting", this.setting as Serializable)
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These casts need Bank and PaymentMethodWithCost arrays to be usable as Parcelable
        // arrays. If they are not, the cast throws when arguments is read. A null array is stored
        // as a null entry under its key.
        result.putParcelableArray("banks", this.banks as Array<Parcelable>?)
        result.putParcelableArray("paymentMethods", this.paymentMethods as
            Array<Parcelable>?)
        return result
      }
  }

  private data class ActionInvoicesSettingsFragmentToMergeStartFragment(
    val settings: Array<InvoiceSetting>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoicesSettingsFragment_toMergeStartFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null settings array is stored as null under "settings" instead of being left out.
        result.putParcelableArray("settings", this.settings as Array<Parcelable>?)
        return result
      }
  }

  companion object {
    /**
     * The refund action passes no arguments, so ActionOnlyNavDirections supplies only the action
     * id and an empty Bundle.
     */
    fun actionInvoicesSettingsFragmentToInvoiceRefundFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoicesSettingsFragment_toInvoiceRefundFragment)

    fun actionInvoicesSettingsFragmentToMergeStartFragment(settings: Array<InvoiceSetting>?):
        NavDirections = ActionInvoicesSettingsFragmentToMergeStartFragment(settings)

    fun actionInvoicesSettingsFragmentToInvoiceSettingsDetailsFragment(
      setting: InvoiceSetting,
      banks: Array<Bank>?,
      paymentMethods: Array<PaymentMethodWithCost>?
    ): NavDirections =
        ActionInvoicesSettingsFragmentToInvoiceSettingsDetailsFragment(setting,
        banks, paymentMethods)

    fun actionInvoicesSettingsFragmentToInstallmentInfoFragment(invoiceSettings:
        InvoiceSettings?): NavDirections =
        ActionInvoicesSettingsFragmentToInstallmentInfoFragment(invoiceSettings)
  }
}
