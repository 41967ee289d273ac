/*
 * Shows the installment summary screen. The Compose content gets the invoices, the selected month
 * and a click handler from this fragment's navigation arguments, and the app bar offers back and
 * close buttons. A click passes a Boolean to navigateToTransaction, which forwards the same
 * invoice setting, invoices and month, plus that flag, to the transaction screen.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class InstallmentSummaryFragment: BaseComposeAppBarFragment() {
    /**
     * navArgs reads the fragment's arguments lazily on first access, so args must not be touched
     * before the fragment has its arguments.
     */
    private val args: InstallmentSummaryFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        InstallmentSummaryContent(
            invoices = args.invoices.toList(),
            selectedMonth = args.month,
            onClick = {
                navigateToTransaction(it)
            }
        )
    }

    override fun created(view: View) {
        super.created(view)

        setupAppbar(
            titleResId = R.string.installmentplan_navigation_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.invoicesSettingsFragment, false)
            })

    }

    /**
     * isSlip comes straight from the composable's click callback and is only forwarded as the
     * fourth navigation argument.
     */
    fun navigateToTransaction(isSlip: Boolean){
        findNavController().navigate(
            InstallmentSummaryFragmentDirections.actionInstallmentSummaryFragmentToInstallmentTransactionFragment(
                args.invoiceSetting,
                args.invoices,
                args.month,
                isSlip))
    }
}
