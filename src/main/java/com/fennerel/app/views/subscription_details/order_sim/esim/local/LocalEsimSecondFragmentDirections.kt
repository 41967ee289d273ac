/*
 * Builds the navigation action from this screen to the eSIM activation screen. The companion
 * function wraps the subscription in a private NavDirections. Its actionId names the action in the
 * graph, and its arguments bundle stores the subscription under "subscription" with the same
 * Parcelable-then-Serializable choice as the args class, so the destination can read it back by
 * that key.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The private constructor leaves the companion function as the only way to obtain directions.
 */
class LocalEsimSecondFragmentDirections private constructor() {
  private data class ActionLocalEsimSecondFragmentToLocalEsimActivateFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_localEsimSecondFragment_to_localEsimActivateFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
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
    fun actionLocalEsimSecondFragmentToLocalEsimActivateFragment(subscription: Subscription):
        NavDirections = ActionLocalEsimSecondFragmentToLocalEsimActivateFragment(subscription)
  }
}
