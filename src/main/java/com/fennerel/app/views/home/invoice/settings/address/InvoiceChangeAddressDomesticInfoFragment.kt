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
            title = R.string.invoice_settings_change_address_title,
            showBackNav = true,
            onBackNav = { findNavController().popBackStack() },
            showCancel = true,
            onCancel = { findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false) }
        )

        // Tied to the view lifecycle so the observer is dropped when the view is destroyed.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            openLinkInBrowser(it)
        }
    }
}
