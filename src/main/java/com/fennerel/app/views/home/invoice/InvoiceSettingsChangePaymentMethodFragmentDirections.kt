/*
 * Builds the navigation action from this screen to the bank selection destination, carrying an
 * optional array of banks in the action's argument bundle under the "banks" key.
 */
package com.fennerel.app.views.home.invoice

import android.os.Bundle
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank

class InvoiceSettingsChangePaymentMethodFragmentDirections private constructor() {
  companion object {
    fun actionInvoiceSettingsChangePaymentMethodFragmentToSelectBankFragment(
      banks: Array<Bank>?
    ): NavDirections = ActionInvoiceSettingsChangePaymentMethodFragmentToSelectBankFragment(banks)
  }

  private data class ActionInvoiceSettingsChangePaymentMethodFragmentToSelectBankFragment(
    val banks: Array<Bank>?
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_invoiceSettingsChangePaymentMethodFragment_to_selectBankFragment

    /**
     * A new bundle is built on each read. banks is written even when null, so the receiving side
     * always finds the key.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("banks", this.banks)
        return result
      }
  }
}
