/*
 * Builds the navigation actions that leave the invoice options screen, each a NavDirections that
 * pairs a destination action id with an argument Bundle. Callers use only the companion factory
 * functions. The private data classes hold the argument and pack it into a fresh Bundle each time
 * arguments is read. The PDF action carries a File under the key "file", the two payment actions
 * carry an Invoice under "invoice", and the refund info action carries no arguments.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import java.io.File
import java.io.Serializable

class InvoiceHandleOptionsFragmentDirections private constructor() {
  /**
   * Being a data class, two instances are equal when they hold equal files, which NavDirections
   * comparisons can rely on.
   */
  private data class ActionInvoiceFragmentToShowPDFActivity(
    val file: File
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_showPDFActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable; java.io.File implements Serializable, so the
        // putSerializable branch is the one taken.
        if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          // Thrown only when arguments is read, not when the action is built, so a bad argument
          // type surfaces at navigation time.
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionInvoiceFragmentToSwishPaymentFragment(
    val invoice: Invoice
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_swishPaymentFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Invoice::class.java)) {
          // The "invoice" key must match the name the receiving destination reads its argument
          // under; whichever branch runs depends on how Invoice is declared.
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
   * Identical to the Swish action apart from the action id, so both payment screens receive the
   * invoice the same way.
   */
  private data class ActionInvoiceFragmentToTinkPaymentFragment(
    val invoice: Invoice
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_tinkPaymentFragment

    override val arguments: Bundle
      get() {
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

  companion object {
    fun actionInvoiceFragmentToShowPDFActivity(file: File): NavDirections =
        ActionInvoiceFragmentToShowPDFActivity(file)

    fun actionInvoiceFragmentToSwishPaymentFragment(invoice: Invoice): NavDirections =
        ActionInvoiceFragmentToSwishPaymentFragment(invoice)

    fun actionInvoiceFragmentToTinkPaymentFragment(invoice: Invoice): NavDirections =
        ActionInvoiceFragmentToTinkPaymentFragment(invoice)

    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so the refund info screen gets no
     * data from here.
     */
    fun actionInvoiceFragmentToRefundInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_invoiceFragment_to_refundInfoFragment)
  }
}
