/*
 * Shows the second screen of the local eSIM ordering flow as Compose content driven by
 * LocalEsimSecondViewModel, which is given the subscription read from the navigation arguments.
 * Once the view exists, the fragment goes fullscreen, sets up the app bar and subscribes to the
 * view model's navigation flows. Navigation requests from the view model are then carried out
 * here, and a close request ends the whole order-SIM flow.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.local

import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment
import com.fennerel.domain.api.Subscription
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class LocalEsimSecondFragment: BaseComposeAppBarFragment() {

    override val screen: String = "Order sim - E-Sim this device"
    /**
     * Lazy, so the navigation arguments are read only when the screen name is first needed; the
     * name embeds the subscription.
     */
    override val screenv2: Screenv2 by lazy { Screenv2(ScreenNames.Subscriptions.sn_order_esim_NAME(args.subscription)) }

    private val args by navArgs<LocalEsimStartFragmentArgs>()
    private val subscription by lazy { args.subscription }
    /**
     * parametersOf passes the subscription to Koin's factory for the view model, so the view model
     * works on the same subscription this screen received.
     */
    private val viewModel by viewModel<LocalEsimSecondViewModel> { parametersOf(subscription) }

    @Composable
    override fun createComposeComponent() {
        LocalEsimSecondContent(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        // Back pops only this screen, while the end icon closes the entire order-SIM flow.
        setupAppbar(
            titleResId = R.string.order_esim_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { closeOrderSimFlow() }
        )
        observeNavigationFlows(viewModel, { closeOrderSimFlow() })
    }
}
