/*
 * Shows a Compose list of banks for a refund flow inside an app bar fragment, with its view model
 * built from the banks passed in navigation arguments. When the view model's bank flow emits, the
 * choice goes back as a navigation result and the screen closes.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.setNavigationResult
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectBankFragment : BaseComposeAppBarFragment() {

    private val args: SelectBankFragmentArgs by navArgs()

    /**
     * The factory runs on first access to viewModel and reads args then; a null banks array is
     * passed through unchanged.
     */
    private val viewModel: RefundSelectBankViewModel by viewModel {
        parametersOf(args.banks)
    }

    @Composable
    override fun createComposeComponent() {
        RefundBanks(viewModel)
    }
    override fun created(view: View) {
        fullscreen(true)

        // Hand the chosen bank back to the previous screen and leave
        viewModel.bank.asLiveData().observe(viewLifecycleOwner) {
            // The key "bank" must match the one the previous screen reads; every emission posts a
            // result and pops once more.
            setNavigationResult(it, "bank")
            findNavController().popBackStack()
        }

        // The end button pops back to invoiceFragment and keeps it (inclusive false), dropping
        // every screen stacked above it.
        setupAppbar(
            showEndIconButton = true,
            titleResId = R.string.repayment_title,
            backButtonListener = { findNavController().popBackStack() },
            showBackButton = true,
            endButtonListener =  { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
    }
}
