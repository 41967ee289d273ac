/*
 * Builds the two navigation actions that leave the change-address start screen, one to the
 * domestic form and one to the international form, each carrying the current InvoiceSetting.
 * Callers get them only through the companion functions, which hide the concrete classes behind
 * NavDirections. A NavController then reads actionId to find the destination and arguments to get
 * the setting under the "setting" key. The Bundle is rebuilt on every read, and the storage form
 * is chosen by checking InvoiceSetting's type at runtime.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import java.io.Serializable

/**
 * The private constructor stops instances; only the companion functions are meant to be used.
 */
class InvoiceChangeAddressStartFragmentDirections private constructor() {
  @SuppressLint("UnsafeOptInUsageError")
  private data class ActionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressDomesticFragment(
    public val setting: InvoiceSetting,
  ) : NavDirections {
    /**
     * The navigation graph resolves the target screen from this action id, so it must match the
     * action declared there.
     */
    public override val actionId: Int =
        R.id.action_InvoiceChangeAddressStartFragment_to_InvoiceChangeAddressDomesticFragment

    /**
     * The cast below is reached only after the runtime type check has passed, so the cast warning
     * is silenced.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      // A new Bundle is built on each read, so changing a returned Bundle does not affect later
      // reads.
      val result = Bundle()
      // Parcelable is checked first, so a type that implements both interfaces is stored as a
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putParcelable("setting", this.setting as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putSerializable("setting", this.setting as Serializable)
      } else {
        // Reached only if InvoiceSetting implements neither interface, and then every read of
        // arguments throws.
        throw UnsupportedOperationException(InvoiceSetting::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  @SuppressLint("UnsafeOptInUsageError")
  private data class ActionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressInternationalFragment(
    public val setting: InvoiceSetting,
  ) : NavDirections {
    /**
     * Only the action id differs from the domestic action; the argument handling is the same.
     */
    public override val actionId: Int =
        R.id.action_InvoiceChangeAddressStartFragment_to_InvoiceChangeAddressInternationalFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putParcelable("setting", this.setting as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(InvoiceSetting::class.java)) {
        result.putSerializable("setting", this.setting as Serializable)
      } else {
        throw UnsupportedOperationException(InvoiceSetting::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  public companion object {
    /**
     * The result must be passed to navigate; calling this alone does not move to any screen.
     */
    @CheckResult
    public fun actionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressDomesticFragment(setting: InvoiceSetting): NavDirections =
        ActionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressDomesticFragment(setting)

    @CheckResult
    public fun actionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressInternationalFragment(setting: InvoiceSetting): NavDirections =
        ActionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressInternationalFragment(setting)
  }
}
