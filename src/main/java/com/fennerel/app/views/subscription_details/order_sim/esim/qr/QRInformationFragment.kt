/*
 * Compose screen that shows QR information for the subscription it receives as a navigation
 * argument. The same subscription feeds the analytics screen name and the composable. The back
 * button pops one entry, while the end icon and the view model's close event both call
 * closeOrderSimFlow.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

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
import org.koin.androidx.viewmodel.ext.android.viewModel

class QRInformationFragment : BaseComposeAppBarFragment() {


    /**
     * A fixed label, unlike screenv2, which depends on the subscription.
     */
    override val screen: String = "Order sim - E-Sim"

    /**
     * Built lazily, so args is read only on first access and not while the fragment is being
     * constructed.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2( ScreenNames.Subscriptions.sn_order_esim_od_NAME(args.subscription))
    }

    private val viewModel: QRInformationViewModel by viewModel()

    private val args: QRInformationFragmentArgs by navArgs()
    @Composable
    override fun createComposeComponent() {
        // The composable gets the subscription, the view model and the tracker, and does its own
        // tracking with them.
        QRInformation(args.subscription, viewModel, tracker)
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            showBackButton = true,
            titleResId = R.string.order_esim_title,
            showEndIconButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            endButtonListener = {closeOrderSimFlow() }
        )
        // A close event coming from the view model ends the order flow, just as the end icon does.
        observeNavigationFlows(viewModel, onClose = {closeOrderSimFlow()})
    }


}
