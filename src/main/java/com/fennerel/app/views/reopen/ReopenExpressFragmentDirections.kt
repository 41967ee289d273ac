/*
 * Builds the navigation action from the reopen express screen to the reopen transaction screen.
 * The companion factory wraps an InvoiceSetting in a private NavDirections whose argument bundle
 * stores it under "invoiceSetting", using the same Parcelable-then-Serializable choice as the args
 * class. The outer class cannot be instantiated, so callers go through the factory.
 */
package com.fennerel.app.views.reopen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections

import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting

import java.io.Serializable

class ReopenExpressFragmentDirections private constructor() {
  private data class ActionReopenExpressFragmentToReopenTransactionFragment(
    val invoiceSetting: InvoiceSetting
  ) : NavDirections {
    override val actionId: Int = R.id.action_reopenExpressFragment_to_reopenTransactionFragment

    /**
     * A new Bundle is built on each read rather than cached.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
          throw UnsupportedOperationException(InvoiceSetting::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionReopenExpressFragmentToReopenTransactionFragment(invoiceSetting: InvoiceSetting):
        NavDirections = ActionReopenExpressFragmentToReopenTransactionFragment(invoiceSetting)
  }
}
