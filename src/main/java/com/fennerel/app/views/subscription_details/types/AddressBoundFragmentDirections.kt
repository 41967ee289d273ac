/*
 * Builds the two navigation actions that leave the fixed-services screen. Each private data class
 * pairs an action ID with a Bundle of its arguments, and the companion factories return them only
 * as NavDirections. The disturbance action puts the Subscription under "subscription", using the
 * same Parcelable-then-Serializable check as AddressBoundFragmentArgs. The cancel action carries
 * only an Int under "navGraphId".
 */
package com.fennerel.app.views.subscription_details.types

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class AddressBoundFragmentDirections private constructor() {
  private data class ActionFixedServicesFragmentToDisturbanceFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_fixedServicesFragment_to_disturbanceFragment

    /**
     * The Bundle is rebuilt each time arguments is read, so a Subscription type that is not
     * storable throws at that point, not at construction.
     */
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

  /**
   * Because this is a data class, two actions with the same navGraphId compare equal.
   */
  private data class ActionFixedServicesFragmentToCancelSubscription(
    val navGraphId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_fixedServicesFragment_to_cancelSubscription

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("navGraphId", this.navGraphId)
        return result
      }
  }

  companion object {
    fun actionFixedServicesFragmentToDisturbanceFragment(subscription: Subscription): NavDirections
        = ActionFixedServicesFragmentToDisturbanceFragment(subscription)

    fun actionFixedServicesFragmentToCancelSubscription(navGraphId: Int): NavDirections =
        ActionFixedServicesFragmentToCancelSubscription(navGraphId)
  }
}
