/*
 * Builds the NavDirections for two navigation actions from the invoice screen. One opens a PDF
 * view with a File, and the other opens an options sheet with a nav graph id, a title and
 * GenericBottomSheetData. Callers get instances only through the companion factory functions. Each
 * private data class pairs a fixed action id with a Bundle that is rebuilt every time arguments is
 * read. Each object argument is stored as Parcelable if its class implements Parcelable, otherwise
 * as Serializable, and throws UnsupportedOperationException if it is neither.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.commonUI.views.GenericBottomSheetData
import java.io.File
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated, and only its companion functions
 * are used.
 */
class FinanceInvoiceFragmentDirections private constructor() {
  private data class ActionInvoiceFragmentToShowPDFActivity(
    val file: File
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_showPDFActivity

    @Suppress("CHECKRESULT")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.io.File implements Serializable but not Parcelable, so the second branch runs and
        // the file is stored under "file".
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

  private data class ActionInvoiceFragmentToInvoiceOptions(
    @IdRes
    val navGraphId: Int,
    val title: String,
    val subData: GenericBottomSheetData
  ) : NavDirections {
    override val actionId: Int = R.id.action_invoiceFragment_to_invoiceOptions

    @Suppress("CHECKRESULT")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The nav graph id and title are primitives, so they go into the Bundle directly without
        // the type check used for subData.
        result.putInt("navGraphId", this.navGraphId)
        result.putString("title", this.title)
        // Parcelable is checked first, so a class implementing both interfaces is stored through
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
          result.putParcelable("subData", this.subData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(GenericBottomSheetData::class.java)) {
          result.putSerializable("subData", this.subData as Serializable)
        } else {
          throw UnsupportedOperationException(GenericBottomSheetData::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    /**
     * Returning the NavDirections interface hides the private data class, and its data-class
     * equality compares by file.
     */
    fun actionInvoiceFragmentToShowPDFActivity(file: File): NavDirections =
        ActionInvoiceFragmentToShowPDFActivity(file)

    fun actionInvoiceFragmentToInvoiceOptions(
      @IdRes
      navGraphId: Int,
      title: String,
      subData: GenericBottomSheetData
    ): NavDirections = ActionInvoiceFragmentToInvoiceOptions(navGraphId, title, subData)
  }
}
