/*
 * Hosts the reopen screen. Its Compose content is drawn from ReopenViewModel. The app bar shows a
 * title and a back button that pops the back stack. Tapping an invoice opens the express reopen
 * screen for that InvoiceSetting.
 */
package com.fennerel.app.views.reopen

import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.domain.InvoiceSetting
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReopenFragment : BaseComposeAppBarFragment() {
    private val viewModel by viewModel<ReopenViewModel>()

    @Composable
    override fun createComposeComponent() {
        ReopenContent(viewModel, onClickInvoice = ::navigateToReopenExpress)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setupAppbar(
            titleResId = R.string.reopen_title,
            backButtonListener = { findNavController().popBackStack() },
            showBackButton = true
        )
        fullscreen(true)
        // The view model is started only after the app bar and fullscreen mode are set up, each
        // time onCreate runs.
        viewModel.initiate()
    }

    /**
     * The selected InvoiceSetting is passed to the destination as a navigation argument, using the
     * generated directions.
     */
    fun navigateToReopenExpress(invoiceSetting: InvoiceSetting) {
        findNavController().navigate(ReopenFragmentDirections.actionReopenFragmentToReopenExpressFragment(invoiceSetting))
    }
}
