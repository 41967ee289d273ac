/*
 * Builds the navigation action from the activate-SIM screen into the SIM ordering graph, carrying
 * a subscription. The action class and the outer constructor are both private, so the companion
 * factory is the only entry point, and it returns the action as NavDirections. On navigation, the
 * action ID picks the route and the arguments getter packs the subscription under "subscription".
 * It packs it the same way as the args class: Parcelable first, then Serializable, else an
 * UnsupportedOperationException.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R
import com.fennerel.domain.api.Subscription
import java.io.Serializable

class ActivateSimInformationFragmentDirections private constructor() {
    private data class ActionActivateSimInformationFragmentToOrderSimGraph(
        val subscription: Subscription
    ) : NavDirections {
        /**
         * This ID must match an action declared in the navigation graph, or navigating with these
         * directions fails.
         */
        override val actionId: Int = R.id.action_activateSimInformationFragment_to_orderSimGraph

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                if (Parcelable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putParcelable("subscription", this.subscription as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Subscription::class.java)) {
                    result.putSerializable("subscription", this.subscription as Serializable)
                } else {
                    throw UnsupportedOperationException(Subscription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionActivateSimInformationFragmentToOrderSimGraph(subscription: Subscription):
                NavDirections = ActionActivateSimInformationFragmentToOrderSimGraph(subscription)
    }
}
