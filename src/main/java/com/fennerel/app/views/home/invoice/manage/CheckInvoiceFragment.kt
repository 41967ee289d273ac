/*
 * Shows the check-invoice screen: a full-screen Compose view driven by CheckInvoiceViewModel under
 * a titled app bar. After the base setup it configures the bar, then hands the invoice from the
 * navigation arguments to the view model to start the check.
 */
package com.fennerel.app.views.home.invoice.manage

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class CheckInvoiceFragment : BaseComposeAppBarFragment() {

    private val vm: CheckInvoiceViewModel by viewModel()
    private val args: CheckInvoiceFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        CheckInvoice(viewModel = vm)
    }

    override fun created(view: View) {
        super.created(view)
        fullscreen(true)
        setupAppbar(
            titleResId = R.string.invoices_actions_check_invoice_title,
            endButtonListener = {
                findNavController().popBackStack(R.id.invoiceFragment, false)
            },
            showEndIconButton = true,
        )
        vm.initiate(args.invoice)
    }
}
