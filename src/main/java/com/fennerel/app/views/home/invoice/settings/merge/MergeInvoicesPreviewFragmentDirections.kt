/*
 * Builds the navigation action from the merge preview screen to the merge transaction screen,
 * carrying the chosen InvoiceSetting. The companion factory returns a private data class. Each
 * time its arguments are read, it packs the setting into a new Bundle under "selectedSetting".
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way in, so callers see just
 * NavDirections.
 */
class MergeInvoicesPreviewFragmentDirections private constructor() {
  private data class ActionMergeInvoicesPreviewFragmentToMergeInvoicesTransactionFragment(
    val selectedSetting: InvoiceSetting
  ) : NavDirections {
    override val actionId: Int = R.id.action_MergeInvoicesPreviewFragment_to_MergeInvoicesTransactionFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at runtime, and Parcelable is tried first, so a type that implements
        // both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("selectedSetting", this.selectedSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("selectedSetting", this.selectedSetting as Serializable)
        } else {
          // This throws only when arguments is read, not when the action is created.
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    public fun
        actionMergeInvoicesPreviewFragmentToMergeInvoicesTransactionFragment(selectedSetting: InvoiceSetting):
        NavDirections {
      return ActionMergeInvoicesPreviewFragmentToMergeInvoicesTransactionFragment(selectedSetting)
    }
  }
}
