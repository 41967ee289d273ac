/*
 * Puts the e-invoice info composable inside a fragment whose app bar shows a title and a back
 * button.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.view.View

import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

class EInvoiceInfoFragment : BaseComposeAppBarFragment() {
    @Composable
    override fun createComposeComponent() {
        EInvoiceInfoComposable()
    }

    override fun created(view: View) {
        super.created(view)

        // The back button pops the navigation back stack and returns to the previous destination.
        setupAppbar(
            titleResId = R.string.invoices_finance_einvoice_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            }
        )
    }
}
