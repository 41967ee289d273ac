/*
 * Shows the device model name and its rounded valuation once a buyback valuation is done, and
 * offers a button that opens a shop link. The model info comes from the navigation arguments and
 * is read lazily. created() binds the view and then sets up the views and observers. The click
 * asks the activity-scoped BuybackSharedViewModel to fetch the link, and the result comes back
 * through its navigateLinkURL LiveData. That observer logs the click, opens the link and
 * re-enables the button.
 */
package com.fennerel.app.views.home.more.buyback

import android.view.View

import androidx.navigation.fragment.navArgs

import com.fennerel.analytics.events.BuybackEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.OtherEvents
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.BuybackSuccessFragmentBinding
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.BuybackModelInfo

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class BuybackSuccessFragment : BaseFragment(R.layout.buyback_success_fragment) {

    override val screen = "Valuate device - Price suggestions"
    override val screenv2 = Screenv2(
        "more_valuate_device_value"
    )

    /**
     * Scoped to the activity, so the back-button flag set in setupViews reaches whichever screen
     * shares this view model.
     */
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = {
            requireActivity()
        }
    )

    private val sharedViewModel: BuybackSharedViewModel by sharedViewModel(
        owner = {
            requireActivity()
        }
    )

    private var _binding: BuybackSuccessFragmentBinding? = null
    /**
     * Throws a NullPointerException if read before created() assigns _binding.
     */
    private val binding get() = _binding!!

    private val args: BuybackSuccessFragmentArgs by navArgs()

    /**
     * Lazy, so the navigation arguments are parsed only on first use in setupViews, after the
     * fragment is attached.
     */
    private val modelInfo: BuybackModelInfo by lazy { args.modelInfo }

    override fun initialize() {
        OtherEvents.valuatedDevice().send()
    }

    override fun created(view: View) {
        // Must run before setupViews and setupObservers, because both read binding.
        _binding = BuybackSuccessFragmentBinding.bind(boundView)

        setupViews()
        setupObservers()
    }

    private fun setupViews() {
        binding.modelName.text = modelInfo.model
        binding.valuationText.text = modelInfo.priceRounded.toString()
        // Writes false into the shared view model so the bottom sheet's toolbar hides its back
        // button while this screen is shown.
        bottomSheetViewModel.showToolbarBackButton.value = false
    }

    private fun setupObservers() {
        // The click only starts the fetch; the link arrives later through the navigateLinkURL
        // observer below, not as a return value.
        binding.buyButton.setOnClickListenerWithProgress {
            sharedViewModel.fetchAndNavigateToLink(LinkKey.SHOP_MOBILEPHONES)
        }
        // Tied to viewLifecycleOwner, so emissions stop with the view and never reach the binding
        // after it is gone.
        sharedViewModel.navigateLinkURL.observe(viewLifecycleOwner) { properties ->
            BuybackEvents.clickShowOffersLink()
                .sendTo(tracker)

            openLinkInBrowserAndRelogin(properties)

            // Re-enable the button once the link has been opened
            binding.buyButton.isEnabled = true
        }
    }
}
