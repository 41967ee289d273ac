/*
 * Shows a Compose address-search screen driven by an injected view model, and turns the view
 * model's events into analytics and navigation. After `initialize` starts the view model,
 * `created` sets up the app bar and subscribes to two flows. A search-result tap logs an event and
 * opens the summary screen, carrying the `setting` from the nav args. An info tap logs an event
 * and opens the info screen. While the fragment is resumed, the window resizes for the keyboard
 * instead of panning.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.InvoiceChangeAddressEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import org.koin.android.ext.android.inject

class InvoiceChangeAddressDomesticFragment : BaseComposeAppBarFragment() {

    private val args: InvoiceChangeAddressDomesticFragmentArgs by navArgs()
    /**
     * Read lazily, so the nav args are only parsed when the first search result is tapped; the
     * value is only passed on to the summary screen.
     */
    private val setting: InvoiceSetting by lazy { args.setting }
    private val viewModel: InvoiceChangeAddressDomesticViewModel by inject()

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressDomesticComposable(viewModel)
    }

    override fun initialize() {
        viewModel.initialize()
    }

    override fun created(view: View) {
        // Back pops one entry. The end icon pops to `invoiceSettingsDetailsFragment` and keeps it
        // on the stack (`inclusive = false`), leaving the whole address flow at once.
        setupAppbar(
            titleResId = R.string.invoice_settings_change_address_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(
                    destinationId = R.id.invoiceSettingsDetailsFragment,
                    inclusive = false
                )
            }
        )

        // Observed with `viewLifecycleOwner`, so the subscription stops when the view is destroyed
        // and is made again if `created` runs for a new view.
        viewModel.clickSearchResult
            .asLiveData()
            .observe(viewLifecycleOwner) { domesticAddress ->
                InvoiceChangeAddressEvents.sendTappedShowSummaryDomesticAddress()
                    .sendTo(tracker)
                // Only `id` and `address` of the emitted result are copied into a new
                // `InvoiceAddress.Domestic` for the summary screen.
                val action =
                    InvoiceChangeAddressDomesticFragmentDirections.actionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticSummaryFragment(
                        setting = setting,
                        domesticAddress = InvoiceAddress.Domestic(
                            id = domesticAddress.id,
                            address = domesticAddress.address,
                        ),
                    )
                findNavController().navigate(action)
            }

        // The emitted value is ignored; each emission logs one event and opens the info screen.
        viewModel.onClickInfoFlow
            .asLiveData()
            .observe(viewLifecycleOwner) {
                InvoiceChangeAddressEvents.invoiceChangeAddressSearchInfo()
                    .sendTo(tracker)
                findNavController().navigate(
                    InvoiceChangeAddressDomesticFragmentDirections
                        .actionInvoiceChangeAddressDomesticFragmentToInvoiceChangeAddressDomesticInfoFragment()
                )
            }
    }

    override fun resumed() {
        // With resize, the layout shrinks above the soft keyboard so the search field and its
        // results stay visible.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun paused() {
        // Switched to pan on pause, so the resize mode applies only while this screen is in front.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }
}
