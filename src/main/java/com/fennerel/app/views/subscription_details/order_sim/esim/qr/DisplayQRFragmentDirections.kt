/*
 * Builds the navigation action from the QR screen to the QR instruction screen, carrying the
 * subscription. The only way to create it is the companion's factory, because the outer
 * constructor and the action class are both private, and callers receive it only as NavDirections.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class DisplayQRFragmentDirections private constructor() {
  private data class ActionDisplayQRFragmentToQrInstructionFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_displayQRFragment_to_qrInstructionFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on each read of arguments, with the same Parcelable-first rule and
        // "subscription" key as DisplayQRFragmentArgs.toBundle.
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable)
        } else {
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionDisplayQRFragmentToQrInstructionFragment(subscription: Subscription): NavDirections =
        ActionDisplayQRFragmentToQrInstructionFragment(subscription)
  }
}
