/*
 * Builds the navigation actions that leave the TV page. One action carries a Subscription to the
 * disturbance screen, and the other passes an integer nav graph id to the cancel-subscription
 * screen. Callers get them only through the companion factories, typed as NavDirections, which
 * exposes just actionId and arguments.
 */
package com.fennerel.app.views.subscription_details.types

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The constructor is private, so the class serves only as a namespace for the companion factories.
 */
class TVFragmentDirections private constructor() {
  private data class ActionFixedServicesFragmentToDisturbanceFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_fixedServicesFragment_to_disturbanceFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Rebuilt on each read of arguments, using the same key and Parcelable-first rule as
        // TVFragmentArgs so that the receiving side can parse it.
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

  private data class ActionTvFragmentToCancelSubscription(
    val navGraphId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_tvFragment_to_cancelSubscription

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under "navGraphId", so the receiving destination must read the same key.
        result.putInt("navGraphId", this.navGraphId)
        return result
      }
  }

  companion object {
    fun actionFixedServicesFragmentToDisturbanceFragment(subscription: Subscription): NavDirections
        = ActionFixedServicesFragmentToDisturbanceFragment(subscription)

    fun actionTvFragmentToCancelSubscription(navGraphId: Int): NavDirections =
        ActionTvFragmentToCancelSubscription(navGraphId)
  }
}
