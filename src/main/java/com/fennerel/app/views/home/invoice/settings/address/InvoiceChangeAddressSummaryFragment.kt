/*
 * Shows the current and new invoice address together and moves on to the transaction step once the
 * view model signals a save. The setting and the new address come from navigation arguments, are
 * read on first use, and feed both the composable and the next navigation. The view model comes
 * from Koin.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import org.koin.android.ext.android.inject

class InvoiceChangeAddressSummaryFragment : BaseComposeAppBarFragment() {
    // Variables
    private val args by navArgs<InvoiceChangeAddressSummaryFragmentArgs>()
    /**
     * Lazy so the arguments are read only on first use, once the fragment has been given them.
     */
    private val newAddress: InvoiceAddress by lazy { args.newAddress }
    private val setting: InvoiceSetting by lazy { args.setting }
    private val viewModel: InvoiceChangeAddressSummaryViewModel by inject()

    // Compose references
    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressDomesticSummaryComposable(
            currentAddress = setting.address,
            newAddress = newAddress,
            viewModel = viewModel
        )
    }

    // Logic / Init view
    override fun created(view: View) {
        // Back leaves only this screen, while the end icon pops back to the invoice settings
        // details screen and keeps it, because inclusive is false.
        setupAppbar(
            titleResId = R.string.invoice_settings_change_address_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false) }
        )

        // Reactions
        viewModel.onSave.asLiveData().observe(viewLifecycleOwner) {
            // Every onSave emission navigates, passing on the same setting and new address this
            // screen received. The observer is tied to the view's lifecycle, so it stops once the
            // view is destroyed.
            val direction = InvoiceChangeAddressSummaryFragmentDirections
                .actionInvoiceChangeAddressDomesticSummaryFragmentToInvoiceChangeAddressDomesticTransactionFragment(
                    setting = setting,
                    newAddress = newAddress
                )

            findNavController().navigate(direction)
        }
    }
}
