/*
 * Hosts the installment transaction screen and binds the compose content to a view model provided
 * by Koin. In created(), the fragment sets up the app bar and starts the request by passing the
 * navigation arguments to the view model. The app bar's end icon and the result screen's close
 * button both return to the same settings destination.
 */
package com.fennerel.app.views.home.invoice.installment

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.api.InstallmentReq
import org.koin.androidx.viewmodel.ext.android.viewModel

class InstallmentTransactionFragment : BaseComposeAppBarFragment() {

    private val args: InstallmentTransactionFragmentArgs by navArgs()
    private val viewModel: InstallmentTransactionViewModel by viewModel()

    @Composable
    override fun createComposeComponent() = InstallmentTransactionContent(viewModel, ::onCloseClick)

    override fun created(view: View) {
        super.created(view)

        setupAppbar(
            titleResId = R.string.installmentplan_navigation_title,
            showEndIconButton = true
        ) {
            // With inclusive false, invoicesSettingsFragment stays on the back stack and every
            // screen above it is removed.
            findNavController().popBackStack(R.id.invoicesSettingsFragment, false)
        }

        // Only the invoice ids are sent; the month and slip flag are copied straight from the
        // arguments.
        viewModel.initialize(
            invoiceSetting = args.invoiceSetting,
            installmentReq = InstallmentReq(
                invoiceIds = args.invoices.map { it.id },
                month = args.month,
                slip = args.isSlip
            )
        )
    }

    private fun onCloseClick() {
        findNavController().popBackStack(R.id.invoicesSettingsFragment, false)
    }
}
