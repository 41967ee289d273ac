/*
 * Builds the navigation actions that leave the mobile details screen, one toward the
 * distribute-surf destination and one toward a confirmation dialog. Callers use the companion
 * factories, which return NavDirections carrying an action id and an arguments Bundle packed the
 * same way as DetailsFragmentArgs.
 */
package com.fennerel.app.views.subscription_details.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.core.dialogs.TwoOptionsDialog
import com.fennerel.app.v2.R
import com.fennerel.domain.Usage
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The private constructor leaves the companion functions as the only way in, and because the
 * action classes are also private, callers see only NavDirections.
 */
class DetailsFragmentDirections private constructor() {
  private data class ActionMobileDetailsFragmentToDistributeSurf(
    val navigatedFrom: String,
    val subscription: Subscription,
    val usage: Usage,
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileDetailsFragment_to_distributeSurf

    /**
     * arguments is a getter, so each read builds a fresh Bundle from the current field values.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // navigatedFrom is a plain String and needs no type check, unlike the other two values.
      result.putString("navigatedFrom", this.navigatedFrom)
      if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putParcelable("subscription", this.subscription as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
        result.putSerializable("subscription", this.subscription as Serializable)
      } else {
        throw UnsupportedOperationException(Subscription::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // Here usage is non-null, and unlike in DetailsFragmentArgs, a Usage type that is neither
      // Parcelable nor Serializable throws instead of being left out.
      if (Parcelable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putParcelable("usage", this.usage as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Usage::class.java)) {
        result.putSerializable("usage", this.usage as Serializable)
      } else {
        throw UnsupportedOperationException(Usage::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  private data class ActionMobileDetailsFragmentToConfirmationDialog(
    val dialog: TwoOptionsDialog,
  ) : NavDirections {
    override val actionId: Int = R.id.action_mobileDetailsFragment_to_confirmationDialog

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
      val result = Bundle()
      // The whole dialog description travels in the Bundle under "dialog", so TwoOptionsDialog
      // must be Parcelable or Serializable or this getter throws.
      if (Parcelable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
        result.putParcelable("dialog", this.dialog as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(TwoOptionsDialog::class.java)) {
        result.putSerializable("dialog", this.dialog as Serializable)
      } else {
        throw UnsupportedOperationException(TwoOptionsDialog::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * The caller's source string is stored as navigatedFrom in the arguments.
     */
    fun actionMobileDetailsFragmentToDistributeSurf(
      source: String,
      subscription: Subscription,
      usage: Usage,
    ): NavDirections = ActionMobileDetailsFragmentToDistributeSurf(source, subscription,
        usage)

    fun actionMobileDetailsFragmentToConfirmationDialog(dialog: TwoOptionsDialog): NavDirections =
        ActionMobileDetailsFragmentToConfirmationDialog(dialog)
  }
}
