/*
 * Shows the cancel-subscription screen in Compose, handing the subscription from the navigation
 * arguments and a Koin-injected CancelSubscriptionViewModel to CancelSubscriptionContent. created
 * turns fullscreen on, titles the app bar with the subscription's name or ID, routes the end
 * button to the view model's close action and observes its navigation flows, popping the back
 * stack on navigation.
 */
package com.fennerel.app.views.subscription_details.details

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.views.subscription_details.order_sim.ActivateSimInformationFragmentArgs
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.getNameOrID
import org.koin.androidx.viewmodel.ext.android.viewModel

class CancelSubscriptionFragment : BaseComposeAppBarFragment() {
    private val args: ActivateSimInformationFragmentArgs by navArgs()

    private val subscription by lazy { args.subscription }

    private val viewModel by viewModel<CancelSubscriptionViewModel>()

    @Composable
    override fun createComposeComponent() =
        CancelSubscriptionContent(subscription, viewModel, ::onCallSupportNativePhoneApp)

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleString = getNameOrID(subscription),
            showEndIconButton = true, endButtonListener = { viewModel.navigateClose() })

        observeLinkNavigationFlows(viewModel)

        observeNavigationFlows(viewModel) {
            findNavController().popBackStack()
        }
    }

    /**
     * Reverses the fullscreen(true) call made in created.
     */
    override fun destroyed() {
        fullscreen(false)
    }
}
