/*
 * Builds the navigation action that carries a Subscription from the QR information screen to the
 * QR display screen. Instances come only from the companion factory. The private data class pairs
 * a fixed action id with an arguments Bundle, which is rebuilt on each read and holds the
 * subscription under the key "subscription".
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class QRInformationFragmentDirections private constructor() {
  private data class ActionQRInformationFragmentToDisplayQRFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_QRInformationFragment_to_displayQRFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither makes every read of arguments throw.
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
    fun actionQRInformationFragmentToDisplayQRFragment(subscription: Subscription): NavDirections =
        ActionQRInformationFragmentToDisplayQRFragment(subscription)
  }
}
