/*
 * Exposes the one navigation action from this destination to the details screen; the private
 * constructor leaves the companion function as the only entry point.
 */
package com.fennerel.app.views.subscription_details.order_sim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class OrderPhysicalSimTransitionFragmentDirections private constructor() {
    companion object {
        fun actionOrderPhysicalSimTransitionFragmentToDetailsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_OrderPhysicalSimTransitionFragment_to_DetailsFragment)
    }
}
