/*
 * Hosts the invoice-settings merge screen. The view model is built with the selected setting taken
 * from the navigation arguments. initialize starts the transaction, and the composable renders its
 * result. created sets up the app bar and forwards the view model's navigation directions to the
 * nav controller.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MergeInvoicesTransactionFragment : BaseComposeAppBarFragment() {
    val args: MergeInvoicesTransactionFragmentArgs by navArgs()
    /**
     * The Koin delegate is lazy, so args are read only when the view model is first used.
     */
    private val viewModel: MergeInvoicesTransactionViewModel by viewModel { parametersOf(args.selectedSetting) }

    override fun initialize() {
        viewModel.startTransaction()
    }

    @Composable
    override fun createComposeComponent() {
        MergeInvoicesTransactionComposable(viewModel = viewModel)
    }

    override fun created(view: View) {
        // The end button pops back to invoiceFragment; passing false keeps that destination on the
        // stack.
        setupAppbar(
            titleResId = R.string.invoice_settings_merge_top_title,
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )

        // Observing with viewLifecycleOwner means directions are handled only while the view's
        // lifecycle is active.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }
    }
}
