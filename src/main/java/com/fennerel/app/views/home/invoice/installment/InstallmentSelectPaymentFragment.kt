/*
 * Shows the installment payment choices for the invoices received through navigation. Once a month
 * count is picked, it opens the summary screen, passing along the same setting and invoices
 * together with that count.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class InstallmentSelectPaymentFragment : BaseComposeAppBarFragment() {
    private val args: InstallmentSelectPaymentFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        // navigateToSummary is handed to the content as a callback, which the content calls with
        // the chosen month count.
        InstallmentSelectPaymentContent(args.invoices.toList(), ::navigateToSummary)
    }

    override fun created(view: View) {
        super.created(view)

        setupAppbar(
            titleResId = R.string.installmentplan_navigation_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoicesSettingsFragment, false)}
        )
    }

    /**
     * Forwards maxMonths unchanged, along with the received setting and invoices.
     */
    private fun navigateToSummary(maxMonths: Int) {
        findNavController().navigate(InstallmentSelectPaymentFragmentDirections.actionInstallmentSelectPaymentFragmentToInstallmentSummaryFragment(
            args.invoiceSetting,
            args.invoices,
            maxMonths
        ))
    }
}
