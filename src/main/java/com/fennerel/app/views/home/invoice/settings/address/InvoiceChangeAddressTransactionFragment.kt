/*
 * Hosts the address-change progress screen in a fragment with an app bar. initialize starts the
 * transaction with the new address and setting from the navigation arguments. created sets up the
 * app bar and observes the view model's onNext. Each onNext emission sends two analytics events
 * and returns any updated setting as a fragment result. It then pops back to the invoice settings
 * details screen.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View

import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.analytics.events.InvoiceChangeAddressEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.setFragmentResultParcelable
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting

import org.koin.android.ext.android.inject

class InvoiceChangeAddressTransactionFragment : BaseComposeAppBarFragment() {

    private val args: InvoiceChangeAddressTransactionFragmentArgs by navArgs()
    /**
     * Lazy, so the navigation arguments are read on first use rather than when the fragment is
     * constructed.
     */
    private val newAddress: InvoiceAddress by lazy { args.newAddress }
    private val setting: InvoiceSetting by lazy { args.setting }
    private val viewModel: InvoiceChangeAddressTransactionViewModel by inject()

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressDomesticTransactionComposable(viewModel)
    }

    override fun initialize() {
        viewModel.startTransaction(newAddress, setting)
    }

    override fun created(view: View) {
        setupAppbar(
            titleResId = R.string.invoice_settings_change_address_title,
            showEndIconButton = false
        )
        // Observing through viewLifecycleOwner ties the subscription to the view, so it stops when
        // the view is destroyed.
        viewModel.onNext.asLiveData().observe(viewLifecycleOwner) {
            InvoiceChangeAddressEvents.sendCompletedChangeAddress().sendTo(tracker)
            InvoicesEventsv2.invoiceAddressChange().send()
            // Hand the updated setting back to the settings details screen, if there is one
            viewModel.updatedInvoiceSetting?.let {
                // The receiving screen must listen under this same key to get the updated setting.
                setFragmentResultParcelable("InvoiceChangeAddress", it)
            }
            // Passing false keeps the invoice settings details screen on the stack and removes
            // only the screens above it.
            findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false)
        }
    }

}
