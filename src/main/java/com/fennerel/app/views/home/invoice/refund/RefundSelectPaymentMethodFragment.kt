/*
 * Shows the refund payment-method selection screen as a full-screen Compose view driven by an
 * injected view model. Each navigation value the view model emits is passed to the nav controller.
 * The app bar offers two exits: back leaves this screen, and the end icon returns to the invoice
 * screen.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class RefundSelectPaymentMethodFragment: BaseComposeAppBarFragment() {
    override val screenv2: Screenv2 by lazy {
        Screenv2(
            screenName = "ie_payment_refund_apply",
        )
    }

    private val viewModel by viewModel<RefundSelectPaymentMethodViewModel>()
    @Composable override fun createComposeComponent() { RefundSelectPaymentMethod(viewModel) }

    override fun created(view: View) {
        fullscreen(true)

        // The observer is tied to viewLifecycleOwner, so emissions are delivered only while the
        // view is active and the observer is removed when the view is destroyed.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { navigation ->
            findNavController().navigate(navigation)
        }

        setupAppbar(
            titleResId = R.string.repayment_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = { findNavController().popBackStack(R.id.invoiceFragment, false) }
        )
    }
}
