/*
 * Backs the merge-invoices summary screen. It reads its navigation arguments and passes the
 * selected setting and the settings array to a Koin-built view model. It then renders a composable
 * bound to that view model. The app bar's back button pops one entry, and the end icon pops back
 * to the invoice destination, keeping that destination. Navigation targets emitted by the view
 * model go straight to the nav controller.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MergeInvoicesPreviewFragment :
    BaseComposeAppBarFragment() {

    private val args by navArgs<MergeInvoicesPreviewFragmentArgs>()

    private val viewModel by viewModel<MergeInvoicesPreviewViewModel>(parameters = {
        parametersOf(
            args.selectedSetting,
            args.settings
        )
    })

    override val screen = "Merge Invoices - Summary page"

    override val screenv2 by lazy {
        Screenv2("ie_merge_summary")
    }

    @Composable
    override fun createComposeComponent() {
        MergeInvoicesPreviewComposable(viewModel)
    }

    override fun created(view: View) {
        setupAppbar(
            titleResId = R.string.invoice_settings_merge_top_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
        // The flow is observed with the view's lifecycle owner, so navigation happens only while
        // the view is active, and the observer is dropped when the view is destroyed.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
    }
}
