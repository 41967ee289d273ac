/*
 * Shows a Compose form as a fragment and builds its view model through Koin from four navigation
 * arguments. The composable content gets that view model, and destinations emitted by the view
 * model's navigation flow are handed to the nav controller. The app bar's back button returns one
 * screen, and its end icon returns to the invoice screen.
 */
package com.fennerel.app.views.home.invoice.refund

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

class RefundCheckFormFragment : BaseComposeAppBarFragment() {

    override val screenv2: Screenv2 by lazy {
        Screenv2(
            screenName = "ie_payment_refund_apply_step2"
        )
    }

    private val args: RefundCheckFormFragmentArgs by navArgs()
    /**
     * The arguments are passed to the Koin definition by position, so this order must match its
     * parameters.
     */
    private val viewModel: RefundCheckFormViewModel by viewModel {
        parametersOf(
            args.contactInfo,
            args.charityOrganization,
            args.bank,
            args.account,
        )
    }
    @Composable
    override fun createComposeComponent() {
        RefundCheckCharityFormContent(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // navigate is not called on a torn-down view.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner){
            findNavController().navigate(it)
        }
        // With inclusive false, the end button pops every entry above invoiceFragment and leaves
        // that screen on top.
        setupAppbar(
            titleResId = R.string.repayment_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
    }
}
