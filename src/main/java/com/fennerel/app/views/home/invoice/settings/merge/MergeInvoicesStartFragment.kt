/*
 * Shows the merge-invoices landing screen. It creates the view model from the settings array
 * passed in the navigation arguments and draws it with a composable. Each direction the view model
 * emits becomes a navigation call. The view model decides where to go, and the fragment only
 * observes its flow while the view lifecycle is active.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MergeInvoicesStartFragment : BaseComposeAppBarFragment() {
    val args by navArgs<MergeInvoicesStartFragmentArgs>()

    override val screen = "Merge Invoices - Landing page"

    override val screenv2: Screenv2 by lazy {
        Screenv2(
            "ie_merge_start"
        )
    }

    /**
     * Koin passes the settings array to the view model's constructor, so the navigation arguments
     * must be readable when the view model is first created.
     */
    private val viewModel: MergeInvoicesStartViewModel by viewModel {
        parametersOf(args.settings)
    }

    @Composable
    override fun createComposeComponent() {
        MergeInvoicesStartComposable(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        // The back button pops one entry. The end icon pops everything above the invoice screen
        // and keeps that screen, because inclusive is false.
        setupAppbar(
            titleResId = com.fennerel.app.v2.R.string.invoice_settings_merge_top_title,
            showBackButton = true,
            backButtonListener = {
                findNavController().popBackStack()
            },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(com.fennerel.app.v2.R.id.invoiceFragment, false)
            }
        )

        viewModel.navigation
            .asLiveData()
            .observe(viewLifecycleOwner) { navigationDirection ->
                findNavController().navigate(navigationDirection)
            }
    }
}
