/*
 * Builds navigation requests for the invoice screens. The outer constructor and every action class
 * are private, so the companion object is the only way to get one. Actions with no data return an
 * ActionOnlyNavDirections holding just the action id. Actions that carry data return a private
 * data class whose arguments getter packs its fields into a new Bundle on each read. The
 * navigation component reads actionId to pick the destination and arguments as that destination's
 * input.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import java.io.Serializable

class InvoicePagerFragmentDirections private constructor() {
  /**
   * Carries one invoice, stored under the key "invoice". Being a data class, two instances with
   * equal invoices compare equal.
   */
  private data class ActionInvoicesFragmentToCheckInvoiceFragment(
    val invoice: Invoice
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoicesFragment_toCheckInvoiceFragment

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The branch is chosen from Invoice's declared class, not from the runtime instance. If
      // Invoice implements neither Parcelable nor Serializable, construction still succeeds and
      // the exception is thrown only when arguments is read, at navigation time.
      if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putParcelable("invoice", this.invoice as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putSerializable("invoice", this.invoice as Serializable)
      } else {
        throw UnsupportedOperationException(Invoice::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * The setting is required, while banks and paymentMethods may be null.
   */
  private data class ActionInvoicesFragmentToInvoiceSettingsDetailsFragment(
    val setting: InvoiceSetting,
    val banks: Array<Bank>?,
    val paymentMethods: Array<PaymentMethodWithCost>?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_invoicesFragment_toInvoiceSettingsDetailsFragment

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putParcelable("setting", this.setting as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putSerializable("setting", this.setting as Serializable)
      } else {
        throw UnsupportedOperationException(InvoiceSetting::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // This call compiles only because Bank and PaymentMethodWithCost are Parcelable. A null
      // array is still stored under its key as a null entry rather than being left out.
      result.putParcelableArray("banks", this.banks)
      result.putParcelableArray("paymentMethods", this.paymentMethods)
      return result
    }
  }

  /**
   * Packs its invoice the same way as the check-invoice action and under the same "invoice" key,
   * but targets a different action id.
   */
  private data class ActionInvoiceFragmentToRespiteFragment(
    val invoice: Invoice
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_respiteFragment

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putParcelable("invoice", this.invoice as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Invoice::class.java)) {
        result.putSerializable("invoice", this.invoice as Serializable)
      } else {
        throw UnsupportedOperationException(Invoice::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionInvoiceFragmentToMergeStartFragment(
    val settings: Array<InvoiceSetting>?
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_mergeStartFragment

    @Suppress("CHECKRESULT")
    override val arguments: Bundle get() {
      val result = Bundle()
      // A null settings array is stored as a null value under "settings", so the key is always
      // present.
      result.putParcelableArray("settings", this.settings)
      return result
    }
  }

  /**
   * The three no-argument factories return ActionOnlyNavDirections, whose arguments is an empty
   * Bundle.
   */
  companion object {
    fun actionInvoicesFragmentToInvoiceRefundFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoicesFragment_toInvoiceRefundFragment)

    fun actionInvoicesFragmentToInvoiceSettingsDetailsFragment(
      setting: InvoiceSetting,
      banks: Array<Bank>?,
      paymentMethods: Array<PaymentMethodWithCost>?
    ): NavDirections =
        ActionInvoicesFragmentToInvoiceSettingsDetailsFragment(setting, banks, paymentMethods)

    fun actionInvoiceFragmentToRespiteFragment(invoice: Invoice): NavDirections =
        ActionInvoiceFragmentToRespiteFragment(invoice)

    fun actionInvoiceFragmentToMergeStartFragment(settings: Array<InvoiceSetting>?): NavDirections =
        ActionInvoiceFragmentToMergeStartFragment(settings)

    fun actionInvoiceFragmentToEInvoiceInfoFragmente(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoiceFragment_to_eInvoiceInfoFragmente)

    fun actionInvoicesFragmentToInvoiceSettingFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoicesFragment_toInvoiceSettingFragment)

    fun actionInvoicesFragmentToCheckInvoiceFragment(invoice: Invoice): NavDirections =
        ActionInvoicesFragmentToCheckInvoiceFragment(invoice)
  }
}
