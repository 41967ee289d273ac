/*
 * Hosts the Compose screen for the domestic address-change info and sets up its app bar. Back pops
 * one destination. The end icon returns to invoiceSettingsDetailsFragment. Each URL emitted on
 * navigateLinkURL is passed to openLinkInBrowser.
 */
package com.fennerel.app.views.home.invoice.settings.address

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceChangeAddressDomesticInfoFragment : BaseComposeAppBarFragment() {

    private val viewModel: InvoiceChangeAddressDomesticInfoViewModel by viewModel()

    @Composable
    override fun createComposeComponent() {
        InvoiceChangeAddressDomesticInfoComposable(viewModel)
    }

    override fun created(view: View) {

        setupAppbar(
            titleResId = R.string.invoice_settings_change_address_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false) }
        )

        // Observing with viewLifecycleOwner stops delivery once the fragment's view is destroyed.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            openLinkInBrowser(it)
        }
    }
}
