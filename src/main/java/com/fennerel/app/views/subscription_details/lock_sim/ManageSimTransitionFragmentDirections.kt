/*
 * Exposes this screen's only navigation action, to the mobile screen, as NavDirections that carry
 * no arguments. The private constructor leaves the companion factory as the only entry point.
 */
package com.fennerel.app.views.subscription_details.lock_sim

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.fennerel.app.v2.R

class ManageSimTransitionFragmentDirections private constructor() {
    companion object {
        fun actionManageSimTransitionFragmentToMobileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_ManageSimTransitionFragment_to_MobileFragment)
    }
}
