/*
 * Shows a Compose screen for one subscription taken from the navigation arguments, and passes an
 * optional list of parent subscriptions through to the content. The view model is started with the
 * subscription in initialize. created then titles the app bar with the subscription's name or ID
 * and observes the view model's link and navigation flows. The back button goes through the view
 * model's close navigation, and the navigation callback pops the back stack.
 */
package com.fennerel.app.views.subscription_details.vas

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.domain.api.Subscription
import com.fennerel.domain.api.nameOrID
import org.koin.androidx.viewmodel.ext.android.viewModel

class VasFragment : BaseComposeAppBarFragment() {

    /**
     * Lazy, so the arguments are read only when the screen name is first requested rather than
     * when the fragment is constructed.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(
            screenName = ScreenNames.Subscriptions.sn_vas_details(args.subscription),
        )
    }
    private val args: VasFragmentArgs by navArgs()
    private val subscription by lazy { args.subscription }
    /**
     * This is copied into a list once, and stays null when no parent array was passed.
     */
    private val parentsSubscriptions: List<Subscription>? by lazy { args.parentsSubscriptions?.toList() }

    private val viewModel: VasViewModel by viewModel()

    @Composable
    override fun createComposeComponent() {
        VasContent(
            viewModel = viewModel,
            subscription = subscription,
            parentsSubscriptions = parentsSubscriptions,
        )
    }

    override fun initialize() {
        super.initialize()
        viewModel.initiate(subscription)
    }

    override fun created(view: View) {
        super.created(view)
        setupAppbar(
            titleString = subscription.nameOrID,
            showBackButton = true,
            backButtonListener = {
                viewModel.navigateClose()
            }
        )

        observeLinkNavigationFlows(viewModel)
        observeNavigationFlows(viewModel, {
            findNavController().popBackStack()
        })
    }
}
