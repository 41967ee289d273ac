/*
 * Shows the installment-plan screen as Compose content. On creation it sets up the app bar, then
 * passes the invoiceSettings navigation argument to InstallmentAccountsViewModel. The composable
 * content receives that view model and a callback that opens the installment invoices screen with
 * a chosen setting and its invoices.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceSetting
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentAccountsFragment : BaseComposeAppBarFragment() {
    override fun created(view: View) {
        super.created(view)
        // The back button pops only this screen. The end icon pops every entry above
        // invoicesSettingsFragment, keeping that destination (inclusive = false), so the user
        // lands straight on it.
        setupAppbar(
            titleResId = R.string.installmentplan_navigation_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoicesSettingsFragment, false) },
        )
        // The argument is nullable, so init can receive null when the caller sent no settings
        // object.
        viewModel.init(args.invoiceSettings)
    }

    @Composable
    override fun createComposeComponent() {
        InstallmentAccountsContent(viewModel, ::navigateToInvoices)
    }

    /**
     * The list becomes an array because the navigation action takes Array<Invoice>; a null list
     * stays null.
     */
    private fun navigateToInvoices(invoiceSetting: InvoiceSetting?, invoices: List<Invoice>?) {
        val action = InstallmentAccountsFragmentDirections.actionInstallmentAccountsFragmentToInstallmentInvoicesFragment(
            invoiceSetting, invoices?.toTypedArray()
        )
        findNavController().navigate(action)
    }

    /**
     * Both properties are lazy delegates, so declaring them below their first use is fine: they
     * resolve when a method first reads them.
     */
    private val viewModel: InstallmentAccountsViewModel by viewModel()
    private val args: InstallmentAccountsFragmentArgs by navArgs()
}
