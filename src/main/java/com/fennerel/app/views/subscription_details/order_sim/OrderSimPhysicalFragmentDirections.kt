/*
 * Builds the navigation action from the physical SIM order screen to its transition screen. It
 * packs the subscription into a Bundle under the "subscription" key, which
 * OrderSimPhysicalFragmentArgs.fromBundle reads. Because the constructor and the action class are
 * private, the companion factory is the only way to get one, and callers see it only as
 * NavDirections.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription

class OrderSimPhysicalFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal subscriptions compare equal.
     */
    private data class ActionOrderSimPhysicalFragmentToOrderSimPhysicalTransitionFragment(
        val subscription: Subscription
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_orderSimPhysicalFragment_to_orderSimPhysicalTransitionFragment

        /**
         * A new Bundle is built on each read, using the same Parcelable-then-Serializable order as
         * toBundle. It throws if Subscription implements neither.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else if (java.io.Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as java.io.Serializable)
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionOrderSimPhysicalFragmentToOrderSimPhysicalTransitionFragment(
            subscription: Subscription
        ): NavDirections = ActionOrderSimPhysicalFragmentToOrderSimPhysicalTransitionFragment(
                subscription)
    }
}
