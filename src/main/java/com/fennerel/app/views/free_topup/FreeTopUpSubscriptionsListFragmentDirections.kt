/*
 * Builds the navigation action from the subscriptions list screen to the result screen. It packs a
 * SubscriptionItem and a FreeTopUp into the action's argument Bundle. The outer constructor is
 * private, so callers can only get an action through the companion factory, and they see it only
 * as NavDirections.
 */
package com.fennerel.app.views.free_topup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.FreeTopUp
import com.fennerel.domain.SubscriptionItem
import java.io.Serializable

class FreeTopUpSubscriptionsListFragmentDirections private constructor() {
    /**
     * Being a data class, two actions with equal subscription and freeTopUp values are equal.
     * Their actionId is always the same.
     */
    private data class ActionFreeTopUpSubscriptionsListFragmentToFreeTopUpResultFragment(
        val subscription: SubscriptionItem,
        val freeTopUp: FreeTopUp
    ) : NavDirections {
        override val actionId: Int =
                R.id.action_freeTopUpSubscriptionsListFragment_to_freeTopUpResultFragment

        /**
         * A new Bundle is built each time this property is read. The subscription is checked and
         * written first, so if its type is unsupported the freeTopUp check is never reached.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                result.putParcelable("subscription", this.subscription as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SubscriptionItem::class.java)) {
                result.putSerializable("subscription", this.subscription as Serializable)
            } else {
                throw UnsupportedOperationException(SubscriptionItem::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The same Parcelable-before-Serializable order applies here as for the subscription.
            if (Parcelable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                result.putParcelable("freeTopUp", this.freeTopUp as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(FreeTopUp::class.java)) {
                result.putSerializable("freeTopUp", this.freeTopUp as Serializable)
            } else {
                throw UnsupportedOperationException(FreeTopUp::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    companion object {
        /**
         * The parameter item becomes the action's subscription argument. Returning NavDirections
         * keeps the private action class hidden from callers.
         */
        fun actionFreeTopUpSubscriptionsListFragmentToFreeTopUpResultFragment(
            item: SubscriptionItem,
            freeTopUp: FreeTopUp
        ): NavDirections =
                ActionFreeTopUpSubscriptionsListFragmentToFreeTopUpResultFragment(item,
                        freeTopUp)
    }
}
