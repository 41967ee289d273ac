/*
 * Runs the TV package checkout screen: its navigation arguments build the Koin view model, and the
 * view model's Compose content fills the app bar layout. On initialize the view model starts and a
 * begin-checkout analytics event is sent. Once the view exists, the close button returns to the
 * shop, and each navigation target the view model emits is handed to the nav controller.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommerceTvPackagesEvents
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SellTvPackageTransactionFragment : BaseComposeAppBarFragment() {

    override val screenv2 = Screenv2("shop_tv_order_complete")

    private val args: SellTvPackageTransactionFragmentArgs by navArgs()

    private val viewModel: SellTvPackageTransactionViewModel by viewModel {
        parametersOf(args.channelPackage, args.email, args.phone)
    }

    @Composable
    override fun createComposeComponent() {
        SellTvPackageTransactionContent(viewModel)
    }

    override fun initialize() {
        this.viewModel.initialize()
        EcommerceTvPackagesEvents.beginCheckout(args.channelPackage).send()
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.shop_tvpackages_buy_nav_title,
            showEndIconButton = true, endIconButtonResId = R.drawable.ic_close_with_circle,
            endButtonListener = {
                findNavController()
                    .popBackStack(R.id.shopFragment, false)
            }
        )

        // Observing through viewLifecycleOwner stops navigation when the view is destroyed, and a
        // new observer is attached if the view is recreated.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { navigationDirection ->
            findNavController().navigate(navigationDirection)
        }
    }

}
