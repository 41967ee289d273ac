/*
 * Shows the installment invoice list in Compose from navigation arguments and forwards the user's
 * selection, together with the invoice setting, to the payment-selection screen. The app bar's
 * back button pops one screen, while the end button returns to invoicesSettingsFragment.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice

class InstallmentInvoicesFragment : BaseComposeAppBarFragment() {
    private val args: InstallmentInvoicesFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        // A null invoices argument reaches the content as null rather than as an empty list.
        InstallmentInvoicesContent(args.invoices?.toList() ) {
            navigateToSelectPayment(it)
        }
    }

    override fun created(view: View) {
        super.created(view)
        setupAppbar(
            titleResId = R.string.installmentplan_navigation_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.invoicesSettingsFragment, false)
            }
        )
    }

    private fun navigateToSelectPayment(invoices: List<Invoice>) {
        // When invoiceSetting is null, no directions are built and the selection does not
        // navigate.
        args.invoiceSetting?.let { InstallmentInvoicesFragmentDirections
            .actionInstallmentInvoicesFragmentToInstallmentSelectPaymentFragment(it, invoices.toTypedArray())
        }?.let {
            findNavController().navigate(it)
        }
    }
}
