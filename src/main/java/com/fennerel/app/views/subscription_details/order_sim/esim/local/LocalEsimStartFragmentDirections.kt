/*
 * Builds the navigation action from this screen to the second local eSIM screen. The Subscription
 * is carried in a Bundle under the "subscription" key that the matching Args reader expects. The
 * outer class has a private constructor, so the companion factory is the only way in.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class LocalEsimStartFragmentDirections private constructor() {
    private data class ActionLocalEsimStartFragmentToLocalEsimSecondFragment(
        val subscription: com.fennerel.domain.api.Subscription
    ) : NavDirections {
        /**
         * This resource id must name an action in the navigation graph, and the navigation
         * controller resolves the destination from it.
         */
        override val actionId: Int = R.id.action_localEsimStartFragment_to_localEsimSecondFragment

        /**
         * A new Bundle is built on every read, using the same Parcelable-then-Serializable choice
         * as the Args class.
         */
        override val arguments: Bundle get() {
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
         * The return type is the NavDirections interface, so callers never see the private data
         * class.
         */
        fun actionLocalEsimStartFragmentToLocalEsimSecondFragment(subscription: 
                com.fennerel.domain.api.Subscription):
                NavDirections =
                ActionLocalEsimStartFragmentToLocalEsimSecondFragment(subscription)
    }
}
