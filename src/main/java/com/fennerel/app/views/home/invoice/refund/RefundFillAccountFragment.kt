/*
 * Shows the Compose form for the first step of a refund application and links it to navigation and
 * the app bar. When created, it passes a Bank from a navigation result and the optional
 * ContactInfo argument to the view model. It then forwards each navigation event from the view
 * model to the nav controller.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.utils.extensions.getNavigationResultLiveData
import com.fennerel.app.v2.R
import com.fennerel.domain.Bank
import org.koin.androidx.viewmodel.ext.android.viewModel

class RefundFillAccountFragment : BaseComposeAppBarFragment() {

    /**
     * Lazy, so the Screenv2 is built only on first access.
     */
    override val screenv2 by lazy {
        Screenv2("ie_payment_refund_apply_step1")
    }

    companion object {
        /**
         * The key under which the Bank result is read, so the screen posting that result must use
         * the same string.
         */
        const val KEY = "bank"
    }

    private val viewModel by viewModel<RefundFillAccountViewModel>()
    private val args: RefundFillAccountFragmentArgs by navArgs()

    @Composable
    override fun createComposeComponent() {
        RefundFillAccountContent(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        // Bank picked on the bank selection screen, if any
        getNavigationResultLiveData<Bank>(KEY)?.value?.let { bank ->
            viewModel.updateBankParam(bank)
        }
        // The argument is nullable, and the view model is updated only when contact info was
        // passed.
        args.contactInfo?.let {
            viewModel.updateContactInfo(it)
        }
        // Observing with viewLifecycleOwner stops navigation calls once this fragment's view is
        // destroyed.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        // Back pops one entry, while the end icon pops back to invoiceFragment and keeps it on the
        // stack.
        setupAppbar(
            titleResId = R.string.repayment_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                findNavController().popBackStack(R.id.invoiceFragment, false)
            }
        )
    }
}
