/*
 * Builds the navigation action from the merge-select screen to the merge-preview screen and packs
 * both arguments into a Bundle. Callers get an instance only through the companion factory, which
 * wraps the values in a private data class. Its arguments getter writes "settings" as a parcelable
 * array and "selectedSetting" as Parcelable or Serializable, picked at runtime from
 * InvoiceSetting's type.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

class MergeInvoicesSelectFragmentDirections private constructor() {
  private data class ActionInvoiceMergeInvoicesSelectFragmentToMergeInvoicesPreviewFragment(
    public val settings: Array<InvoiceSetting>?,
    public val selectedSetting: InvoiceSetting
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_InvoiceMergeInvoicesSelectFragment_to_MergeInvoicesPreviewFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null settings array is stored as a null value under the "settings" key.
        result.putParcelableArray("settings", this.settings as Array<out Parcelable?>?)
        // Parcelable is tested first, so a type that implements both interfaces is written as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putParcelable("selectedSetting", this.selectedSetting as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
          result.putSerializable("selectedSetting", this.selectedSetting as Serializable)
        } else {
          // This is thrown each time arguments is read, not when the action is created.
          throw UnsupportedOperationException(InvoiceSetting::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionInvoiceMergeInvoicesSelectFragmentToMergeInvoicesPreviewFragment(settings:
        Array<InvoiceSetting>?, selectedSetting: InvoiceSetting): NavDirections =
        ActionInvoiceMergeInvoicesSelectFragmentToMergeInvoicesPreviewFragment(settings,
        selectedSetting)
  }
}
