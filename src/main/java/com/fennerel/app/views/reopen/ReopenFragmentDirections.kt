/*
 * Builds the navigation action from the reopen screen to the express reopen screen, carrying one
 * InvoiceSetting argument. The constructor is private, so instances come only from the companion
 * factory. The returned NavDirections packs the argument into a fresh Bundle each time the
 * navigation controller reads arguments.
 */
package com.fennerel.app.views.reopen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

class ReopenFragmentDirections private constructor() {
  private data class ActionReopenFragmentToReopenExpressFragment(
    public val invoiceSetting: InvoiceSetting
  ) : NavDirections {
    public override val actionId: Int = R.id.action_reopenFragment_to_reopenExpressFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. Either way it goes under the "invoiceSetting" key, which the destination
        // must read by the same name.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("invoiceSetting", this.invoiceSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("invoiceSetting", this.invoiceSetting as Serializable)
        } else {
          // This is thrown when arguments is read, not when the action is created.
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionReopenFragmentToReopenExpressFragment(invoiceSetting: InvoiceSetting):
        NavDirections = ActionReopenFragmentToReopenExpressFragment(invoiceSetting)
  }
}
