/*
 * Shows the Compose screen for choosing invoice settings to merge, under an app bar. The settings
 * array is read from the navigation arguments and passed to the Koin-built view model as a
 * parameter. The view model's navigation events are forwarded to the NavController.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MergeInvoicesSelectFragment : BaseComposeAppBarFragment() {

    val args: MergeInvoicesSelectFragmentArgs by navArgs()

    override val screen: String? = "Merge Invoices - Account list"
    override val screenv2: Screenv2 by lazy {
        Screenv2("ie_merge_list")
    }

    /**
     * The view model is created lazily, so the arguments are read only on first access, and a
     * missing "settings" key fails there.
     */
    private val viewModel by viewModel<MergeInvoicesSelectViewModel> {
        parametersOf(args.settings)
    }

    @Composable
    override fun createComposeComponent() {
        MergeInvoicesSelectComposable(viewModel = viewModel)
    }

    override fun created(view: View) {
        super.created(view)

        // Back pops one screen. The end icon pops straight back to invoiceFragment and keeps it,
        // because inclusive is false.
        setupAppbar(
            titleResId = R.string.invoice_settings_merge_top_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed,
        // even if the fragment stays.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }
    }
}
