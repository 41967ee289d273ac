/*
 * Builds the NavDirections for one action, opening a PDF view with a File. It uses the same action
 * id and "file" key as the PDF action of the invoice screen's directions. Callers use the
 * companion factory, and each read of arguments builds a new Bundle.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import java.io.File
import java.io.Serializable

class FinanceInvoiceHandleOptionsFragmentDirections private constructor() {
  private data class ActionInvoiceFragmentToShowPDFActivity(
    val file: File
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_showPDFActivity

    @Suppress("CHECKRESULT")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.io.File is Serializable and not Parcelable, so putSerializable stores it under
        // "file".
        if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
          result.putParcelable("file", this.file as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
          result.putSerializable("file", this.file as Serializable)
        } else {
          throw UnsupportedOperationException(File::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * The factory is the only way to create the private data class, and it returns it as
     * NavDirections.
     */
    fun actionInvoiceFragmentToShowPDFActivity(file: File): NavDirections =
        ActionInvoiceFragmentToShowPDFActivity(file)
  }
}
