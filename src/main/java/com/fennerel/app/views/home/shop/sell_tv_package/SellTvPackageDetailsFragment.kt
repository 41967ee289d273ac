/*
 * Shows the details of one TV package offering and hands the drawing to a Compose component that
 * is fed by the view model and the strings repository. The offering id comes from the navigation
 * arguments and goes to the view model in initialize. created then sets up the app bar and starts
 * two observers: one navigates to each destination the view model emits, and the other sends an
 * analytics view-item event whenever the data loads successfully.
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
import com.fennerel.repository.StringsRepository
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SellTvPackageDetailsFragment :
    BaseComposeAppBarFragment() {

    override val screen = "TV package"
    override val screenv2: Screenv2 by lazy { Screenv2("shop_tv") }

    // region PROPERTIES

    private val args: SellTvPackageDetailsFragmentArgs by navArgs()

    /**
     * This is resolved on first use, so the navigation arguments are only read when initialize
     * asks for the id.
     */
    private val offeringId by lazy {
        args.offeringId
    }

    private val viewModel: SellTvPackageDetailsViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()

    // endregion

    // region LIFECYCLE

    override fun initialize() {
        // The view model gets the id before the view exists, so the observers in created and the
        // Compose content read state that has already been set up for this offering.
        viewModel.initialize(offeringId = offeringId)
    }

    override fun created(view: View) {
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.shop_tvpackages_nav_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() }
        )

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are attached again if the view is recreated.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { destination ->
            findNavController().navigate(destination)
        }

        viewModel.dataFlow.asLiveData().observe(viewLifecycleOwner) {
            // Only successful results send the event; other states of the data flow are ignored
            // here.
            it.whenSuccess { channelPackage ->
                EcommerceTvPackagesEvents.viewItem(channelPackage).send()
            }
        }
    }

    // endregion

    @Composable
    override fun createComposeComponent() {
        SellTvPackageDetailsContent(
            viewModel = viewModel,
            stringsRepository = stringsRepository
        )
    }
}
