/*
 * Shows the physical SIM order screen as a full-screen compose view with an app bar, building its
 * view model from the subscription in the navigation arguments. Back pops one destination, while
 * the end icon and any navigation event from the view model close the whole order flow.
 */
package com.fennerel.app.views.subscription_details.order_sim

import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderSimPhysicalFragment: BaseComposeAppBarFragment() {

    override val screen: String = "Order sim - Physical"
    override val screenv2: Screenv2 by lazy {
        // Lazy, so the navigation arguments are read only once the screen name is first needed.
        Screenv2(ScreenNames.Subscriptions.sn_order_sim_physical_NAME(args.subscription))
    }
    private val args : OrderSimPhysicalFragmentArgs by navArgs()
    /**
     * The subscription from the arguments is handed to the view model factory as its injection
     * parameter.
     */
    private val viewModel :OrderSimPhysicalViewModel by viewModel { parametersOf(args.subscription) }

    @Composable
    override fun createComposeComponent() {
        OrderSimPhysicalComposable(viewModel = viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.order_sim_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                closeOrderSimFlow()
            },
        )
        observeNavigationFlows(viewModel) {
            closeOrderSimFlow()
        }
    }
}
