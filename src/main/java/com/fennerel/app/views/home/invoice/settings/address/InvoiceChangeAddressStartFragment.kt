/*
 * Shows the start screen for changing an invoice's address. It reads the invoice setting from the
 * navigation arguments and passes the setting's non-empty address and the view model to a
 * composable. The view model emits an address type through its navigation flow. The fragment
 * observes that flow, sends an analytics event for the type and navigates to the domestic or
 * international form, passing the same setting on.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.InvoiceChangeAddressEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceChangeAddressStartFragment : BaseComposeAppBarFragment() {

    companion object {
        const val requestKey = "InvoiceChangeAddress"
    }

    private val viewModel by viewModel<InvoiceChangeAddressStartViewModel>()
    private val args by navArgs<InvoiceChangeAddressStartFragmentArgs>()
    private val setting by lazy { args.setting }
    /**
     * An empty address string becomes null, so the composable receives null both when the setting
     * has no address and when the address is empty.
     */
    private val address by lazy { setting.address?.takeIf { it.isNotEmpty() } }

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressStartComposable(address, viewModel)
    }


    override fun created(view: View) {
        setupAppbar(titleResId = R.string.invoice_settings_change_address_title,
                showBackButton = false,
                showEndIconButton = true) {
            // The end icon button closes this screen by popping it off the back stack.
            findNavController().popBackStack()
        }

        // Observing with viewLifecycleOwner ties the subscription to the fragment's view, so it
        // stops when the view is destroyed and starts again if the view is recreated.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { type ->
            val direction = when (type) {
                InvoiceChangeAddressStartViewModel.AddressType.DOMESTIC -> {
                    InvoiceChangeAddressEvents.sendTappedShowSearchAddress().sendTo(tracker)
                    InvoiceChangeAddressStartFragmentDirections.actionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressDomesticFragment(setting)
                }
                InvoiceChangeAddressStartViewModel.AddressType.INTERNATIONAL -> {
                    InvoiceChangeAddressEvents.sendTappedShowForeignAddressForm().sendTo(tracker)
                    InvoiceChangeAddressStartFragmentDirections.actionInvoiceChangeAddressStartFragmentToInvoiceChangeAddressInternationalFragment(setting)
                }
            }
            // The when covers DOMESTIC and INTERNATIONAL, so direction is always set and each
            // emitted type leads to exactly one navigate call.
            findNavController().navigate(direction)
        }


    }

}
