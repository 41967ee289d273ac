/*
 * Builds the navigation actions that leave the order-SIM start screen, each carrying the same
 * Subscription. The companion's factory methods are the only way to create them, because the
 * action classes and the outer constructor are private. The navigation library reads actionId to
 * pick the destination and reads arguments to get the Bundle passed along.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

/**
 * The class is never instantiated and serves only as a namespace for the companion factories.
 */
class OrderSimStartFragmentDirections private constructor() {
  /**
   * Two of these actions compare equal when their subscriptions are equal. The destination reads
   * the value back under the key "subscription".
   */
  private data class ActionOrderSimStartFragmentToOrderSimPhysicalFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_orderSimStartFragment_to_orderSimPhysicalFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    override val arguments: Bundle
      /**
       * The cast is reached only after the matching isAssignableFrom check has passed for
       * Subscription.
       */
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putParcelable("subscription", this.subscription as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
          result.putSerializable("subscription", this.subscription as Serializable)
        } else {
          // The check is on the declared class, not the instance, so if it fails it fails for
          // every subscription passed in.
          throw UnsupportedOperationException(Subscription::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class ActionOrderSimStartFragmentToLocalEsimStartFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_orderSimStartFragment_to_LocalEsimStartFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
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

  private data class ActionOrderSimStartFragmentToQRInformationFragment(
    val subscription: Subscription
  ) : NavDirections {
    override val actionId: Int = R.id.action_orderSimStartFragment_to_QRInformationFragment

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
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
    /**
     * Each factory returns the NavDirections interface, keeping the private concrete type hidden
     * from callers.
     */
    fun actionOrderSimStartFragmentToOrderSimPhysicalFragment(subscription: Subscription):
        NavDirections =
        ActionOrderSimStartFragmentToOrderSimPhysicalFragment(subscription)

    fun actionOrderSimStartFragmentToLocalEsimStartFragment(subscription: Subscription):
        NavDirections =
        ActionOrderSimStartFragmentToLocalEsimStartFragment(subscription)

    fun actionOrderSimStartFragmentToQRInformationFragment(subscription: Subscription):
        NavDirections =
        ActionOrderSimStartFragmentToQRInformationFragment(subscription)
  }
}
