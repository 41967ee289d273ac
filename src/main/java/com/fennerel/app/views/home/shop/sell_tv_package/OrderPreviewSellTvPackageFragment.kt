/*
 * Shows the order preview for a TV channel package. It reads the package from its navigation
 * arguments and hands it to a view model built by Koin. It then renders Compose content driven by
 * that view model. When the view is created, it requests account info, sets up the app bar and
 * forwards each navigation direction the view model emits to the NavController.
 */
package com.fennerel.app.views.home.shop.sell_tv_package

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OrderPreviewSellTvPackageFragment : BaseComposeAppBarFragment() {

    override val screen: String = "Buy TV package confirm purchase"
    override val screenv2: Screenv2 = Screenv2("shop_tv_order")

    private val args by navArgs<OrderPreviewSellTvPackageFragmentArgs>()
    private val stringsRepository: StringsRepository by inject()

    /**
     * The view model is created lazily, and args are read on first access, so the fragment's
     * arguments must already be set by then.
     */
    private val viewModel: OrderPreviewSellTvPackageViewModel by viewModel { parametersOf(args.channelPackage) }

    @Composable
    override fun createComposeComponent() {
        OrderPreviewSellTvPackageContent(
            viewModel = viewModel,
            stringsRepository = stringsRepository,
        )
    }

    override fun created(view: View) {
        viewModel.getAccountInfo()

        // Back pops one entry. The close icon pops everything above shopFragment but keeps
        // shopFragment itself, because inclusive is false.
        setupAppbar(
            titleString = stringsRepository.getString(R.string.shop_tvpackages_buy_nav_title),
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true, endIconButtonResId = R.drawable.ic_close_with_circle,
            endButtonListener = { findNavController().popBackStack(R.id.shopFragment, false) },
        )

        // Observing with viewLifecycleOwner delivers directions only while the view lifecycle is
        // at least started.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { direction ->
            findNavController().navigate(direction)
        }

        observeLinkNavigationFlows(viewModel)
    }
}
