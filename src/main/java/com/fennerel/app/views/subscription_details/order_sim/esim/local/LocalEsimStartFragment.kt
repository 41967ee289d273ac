/*
 * Shows the opening screen for ordering an eSIM for one Subscription. The Subscription comes from
 * the navigation arguments and goes to both the Compose content and the Koin-built view model. The
 * app bar's back button pops one back-stack entry, while its end icon calls closeOrderSimFlow. The
 * view model's navigation flows are observed here, with a lambda that also calls
 * closeOrderSimFlow.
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

class LocalEsimStartFragment : BaseComposeAppBarFragment() {
    private val args: LocalEsimStartFragmentArgs by navArgs()
    /**
     * Cached lazily, so the arguments are read only on first use, and the content and view model
     * receive the same instance.
     */
    private val subscription: Subscription by lazy { args.subscription }
    /**
     * parametersOf supplies the Subscription as the view model's constructor argument, and Koin
     * resolves the rest.
     */
    private val viewModel: LocalEsimStartViewModel by viewModel { parametersOf(subscription) }

    override val screen: String
        get() = "Order sim - E-Sim"

    /**
     * This reads args.subscription directly rather than the cached property, which gives the same
     * value.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_order_esim_NAME(args.subscription))
    }

    @Composable
    override fun createComposeComponent() {
        LocalEsimStartContent(
            subscription = subscription,
            viewModel = viewModel,
        )
    }

    override fun created(view: View) {
        // fullscreen(true) runs before the app bar is configured.
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.order_esim_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { closeOrderSimFlow() },
        )

        // The view model's navigation events are handled here, and the lambda closes the whole
        // order flow instead of popping one screen.
        observeNavigationFlows(viewModel) {
            closeOrderSimFlow()
        }
    }
}
