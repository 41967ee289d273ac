/*
 * Shows the refund information screen as Compose content backed by RefundInfoViewModel. Each
 * navigation request the view model emits is passed to the navigation controller. The screen is
 * fullscreen and has an app bar with a custom back action.
 */
package com.fennerel.app.views.home.invoice.refund

import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RefundInfoFragment : BaseComposeAppBarFragment() {
    override val screenv2: Screenv2 by lazy { Screenv2("ie_payment_refund_info") }

    private val viewModel: RefundInfoViewModel by viewModel()
    val result: ResultLiveData by inject()

    @Composable
    override fun createComposeComponent() {
        RefundInfo(viewModel)
    }

    override fun created(view: View) {
        fullscreen(true)
        // The flow becomes LiveData tied to the view lifecycle, so navigation requests are only
        // handled while the view exists.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) { directions ->
            findNavController().navigate(directions)
        }

        // Back returns straight to the invoice screen, skipping the rest of the refund flow
        setupAppbar(
            titleResId = R.string.repayment_title,
            showBackButton = true, backButtonListener = {
                findNavController().popBackStack(R.id.invoiceFragment, false)
            }
        )
    }
}
