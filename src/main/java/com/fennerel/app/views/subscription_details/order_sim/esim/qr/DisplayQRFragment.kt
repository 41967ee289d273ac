/*
 * Shows an eSIM QR code for the subscription passed in as a navigation argument. The view model
 * loads the code, and the Compose content renders it from the view model's flow. Loading starts in
 * initialize with only the subscription id, while the button hands the whole subscription to the
 * view model's onFinished.
 */
package com.fennerel.app.views.subscription_details.order_sim.esim.qr

import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment.Companion.closeOrderSimFlow
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ui.BaseComposeAppBarFragment
import com.fennerel.app.v2.R
import com.fennerel.app.views.subscription_details.order_sim.OrderSimStartFragment
import com.fennerel.remote.interceptor.ErrorCodeResultLiveData
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DisplayQRFragment : BaseComposeAppBarFragment() {

    private val viewModel: DisplayQRViewModel by viewModel()
    /**
     * Read lazily from the fragment arguments through fromBundle, which throws if the subscription
     * is missing or null, so the first access fails at once when the screen is opened without one.
     */
    private val args: DisplayQRFragmentArgs by navArgs()
    override val screen: String = "Order sim - QR-Code"
    private val errorCodeResultLiveData: ErrorCodeResultLiveData by inject()

    @Composable
    override fun createComposeComponent() {
        DisplayQRContent(
            flow = viewModel.qrCodeFlow,
            subscription = args.subscription,
            onButtonClick = {
                viewModel.onFinished(args.subscription)
            },
            tracker = tracker,
            errorCodeResultLiveData = errorCodeResultLiveData,
            onCloseButtonClicked = { closeOrderSimFlow() }
        )
    }

    override fun initialize() {
        // Only the id is sent here, while the full subscription object stays in args for the
        // content and for onFinished.
        viewModel.fetchQrCode(args.subscription.id)
    }

    override fun created(view: View) {
        fullscreen(true)
        // The back button pops only this screen, while close and view-model navigation close the
        // whole order-SIM flow.
        setupAppbar(
            titleResId = R.string.order_esim_title,
            showBackButton = true,
            backButtonListener = { findNavController().popBackStack() },
            showEndIconButton = true,
            endButtonListener = {
                closeOrderSimFlow()
            }
        )
        observeNavigationFlows(viewModel) {
            closeOrderSimFlow()
        }
    }

}
