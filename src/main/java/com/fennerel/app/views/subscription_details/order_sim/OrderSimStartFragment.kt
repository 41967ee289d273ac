/*
 * Shows the first screen of the order-sim flow as a Compose view, with a view model that Koin
 * builds from the subscription passed in the navigation args. The app bar's back button pops only
 * this screen. Its end icon calls closeOrderSimFlow, which the view model's navigation events also
 * trigger. That call pops every destination down to and including orderSimStart, then sends an
 * empty fragment result under the manage-subscriptions key.
 */
package com.fennerel.app.views.subscription_details.order_sim

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.home.dashboard.manage.ManageSubscriptionsFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderSimStartFragment : BaseComposeAppBarFragment() {
    override val screen: String
        get() = "Order sim"
    /**
     * Lazy, so the subscription is read from the navigation args on first use rather than while
     * the fragment is being constructed.
     */
    override val screenv2: Screenv2 by lazy { Screenv2(ScreenNames.Subscriptions.sn_order_sim_list_NAME(args.subscription)) }

    private val args by navArgs<OrderSimStartFragmentArgs>()
    /**
     * parametersOf hands the subscription to the view model's Koin definition, so each view model
     * is bound to the subscription this screen was opened with.
     */
    private val viewModel by viewModel<OrderSimStartViewModel> {
        parametersOf(args.subscription)
    }

    @Composable
    override fun createComposeComponent() {
        OrderSimStartComposable(viewModel)
    }

    companion object {
        // Leaves the whole order-sim flow and tells the subscriptions screen to refresh
        fun BaseComposeAppBarFragment.closeOrderSimFlow() {
            // With inclusive set to true, orderSimStart itself is removed along with any order-sim
            // screens pushed above it.
            findNavController().popBackStack(R.id.orderSimStart, true)
            // The bundle is empty, so the listener can only use the arrival of the result under
            // this key as its signal.
            setFragmentResult(
                ManageSubscriptionsFragment.RESULT_KEY_MANAGE_SUBS,
                Bundle.EMPTY
            )
        }
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.subscription_details_new_sim,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showShadow = false,
            showEndIconButton = true,
            endButtonListener = {
                closeOrderSimFlow()
            }
        )
        // The lambda given here closes the whole flow whenever observeNavigationFlows calls it.
        observeNavigationFlows(viewModel) {
            closeOrderSimFlow()
        }
        observeLinkNavigationFlows(viewModel)
    }
}
