/*
 * Builds the two navigation targets reachable from the landing screen: an info screen that takes
 * no arguments and an invoice-select screen that receives the settings array. Only the companion
 * factories can create them, because the class constructor is private.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting

class MergeInvoicesStartFragmentDirections private constructor() {
  /**
   * The arguments bundle is rebuilt on every read. It stores the settings under "settings", the
   * same key the next screen reads them from.
   */
  private data class ActionInvoiceMergeStartFragmentToInvoiceMergeInvoiceSelectFragment(
    val settings: Array<InvoiceSetting>?,
  ) : NavDirections {
    override val actionId: Int = R.id.action_InvoiceMergeStartFragment_to_InvoiceMergeInvoiceSelectFragment

    @Suppress("CHECKRESULT")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("settings", this.settings)
        return result
      }
  }

  companion object {
    fun actionInvoiceMergeStartFragmentToInvoiceMergeInvoicesInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_InvoiceMergeStartFragment_to_InvoiceMergeInvoicesInfoFragment)

    @Suppress("FunctionName", "CHECKRESULT")
    fun actionInvoiceMergeStartFragmentToInvoiceMergeInvoiceSelectFragment(settings:
        Array<InvoiceSetting>?): NavDirections =
        ActionInvoiceMergeStartFragmentToInvoiceMergeInvoiceSelectFragment(settings)
  }
}
