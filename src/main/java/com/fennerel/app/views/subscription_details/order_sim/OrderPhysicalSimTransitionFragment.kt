/*
 * Hosts the physical SIM order progress screen in a full-screen fragment with an app bar. The
 * subscription from the navigation arguments names the analytics screen and is also passed to Koin
 * as the view model's parameter. Back pops the back stack, while the end icon and the view model's
 * navigation flows close the whole order-SIM flow.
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

class OrderPhysicalSimTransitionFragment : BaseComposeAppBarFragment() {

    /**
     * lazy defers reading args until first use, when navArgs can read the fragment's arguments.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_order_sim_physical_completed_NAME(args.subscription))
    }

    private val args: OrderPhysicalSimTransitionFragmentArgs by navArgs()

    /**
     * args.subscription is handed to the view model's constructor through Koin parametersOf.
     */
    private val viewModel: OrderPhysicalSimTransitionViewModel by viewModel {parametersOf(args.subscription)}

    @Composable
    override fun createComposeComponent() {
        OrderPhysicalSimTransitionComposable(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.order_sim_title,
            showBackButton = true,
            backButtonListener =  { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {closeOrderSimFlow() })

        // Any navigation event from the view model closes the order-SIM flow, the same as the end
        // icon.
        observeNavigationFlows(viewModel) {
            closeOrderSimFlow()
        }
    }
}
