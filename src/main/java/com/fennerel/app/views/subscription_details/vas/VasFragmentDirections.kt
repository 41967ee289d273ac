/*
 * Builds the navigation directions used to leave the VAS screen. The companion's factory functions
 * wrap their arguments in private NavDirections classes. Each class pairs a destination action id
 * with a Bundle that is rebuilt every time arguments is read. One action carries a Subscription
 * and the other carries an Int graph id.
 */
package com.fennerel.app.views.subscription_details.vas

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class VasFragmentDirections private constructor() {
  private data class ActionVasFragmentToCancelSubscription(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_vasFragment_to_cancelSubscription

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check is made on the Subscription class, not on the instance, so every call takes
        // the same branch: Parcelable is tried first, then Serializable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable)
        } else {
          // If Subscription implements neither interface, reading arguments throws instead of
          // returning a Bundle with no subscription in it.
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionVasFragmentToCannotCancelSubscription(
    val navGraphId: Int
  ) : NavDirections {
    override val actionId: Int = R.id.action_vasFragment_to_cannotCancelSubscription

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The id is stored under the key "navGraphId", the same name as the constructor property.
        result.putInt("navGraphId", this.navGraphId)
        return result
      }
  }

  companion object {
    /**
     * The return type is the NavDirections interface, so callers see only actionId and arguments,
     * never the private class.
     */
    fun actionVasFragmentToCancelSubscription(subscription: Subscription): NavDirections =
        ActionVasFragmentToCancelSubscription(subscription)

    fun actionVasFragmentToCannotCancelSubscription(navGraphId: Int): NavDirections =
        ActionVasFragmentToCannotCancelSubscription(navGraphId)
  }
}
