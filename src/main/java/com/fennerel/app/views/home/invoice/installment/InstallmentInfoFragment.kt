/*
 * Hosts the installment info screen in a fragment with an app bar. It reads invoiceSettings from
 * its navigation arguments and passes them on when the user continues.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class InstallmentInfoFragment : BaseComposeAppBarFragment() {

    private val args: InstallmentInfoFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        InstallmentInfoContent(
            onClick = this::navigateToInvoiceAccounts
        )
    }

    override fun created(view: View) {
        super.created(view)

        // The back button pops the stack down to invoicesSettingsFragment with inclusive set to
        // false. That destination stays and becomes current, and any screens between are removed.
        setupAppbar(
            showBackButton = true,
            titleResId = R.string.installmentplan_navigation_title,
            backButtonListener = {
                findNavController().popBackStack(R.id.invoicesSettingsFragment, false)
            }
        )
        fullscreen(true)
    }

    /**
     * Passes the same invoiceSettings received in args on to the installment accounts destination.
     */
    private fun navigateToInvoiceAccounts() {
        findNavController().navigate(
            InstallmentInfoFragmentDirections.actionInstallmentInfoFragmentToInstallmentAccountsFragment(args.invoiceSettings)
        )
    }
}
