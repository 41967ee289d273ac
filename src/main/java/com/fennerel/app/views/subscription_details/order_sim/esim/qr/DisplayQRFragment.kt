package com.fennerel.app.views.subscription_details.order_sim.esim.qr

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

/**
 * Shows the eSIM QR code for the subscription passed in the navigation arguments and ends the
 * order-SIM flow when the user finishes.
 */
class DisplayQRFragment : BaseComposeAppBarFragment() {

    private val viewModel: DisplayQRViewModel by viewModel()
    private val args: DisplayQRFragmentArgs by navArgs()
    private val screen: String = "Order sim - QR-Code"
    private val errorCodeResultLiveData: ErrorCodeResultLiveData by inject()

    @Composable
    override fun createComposeComponent() {
        DisplayQRContent(
            qrCodeStateFlow = viewModel.qrCodeFlow,
            activatingSub = args.subscription,
            onSkipClicked = {
                viewModel.onFinished(args.subscription)
            },
            tracker = getTracker(),
            errorCodeResultLiveData = errorCodeResultLiveData,
            onClose = { OrderSimStartFragment.closeOrderSimFlow(this) }
        )
    }

    override fun initialize() {
        // Requests the QR code by subscription id; DisplayQRContent gets the result through
        // qrCodeFlow.
        viewModel.fetchQrCode(args.subscription.id)
    }

    override fun created(view: View) {
        fullscreen(true)
        // The close button pops only this screen, while help and view-model navigation close the
        // whole order-SIM flow.
        setupAppbar(
            title = R.string.order_esim_title,
            showLogo = false,
            onCloseAction = { findNavController().popBackStack() },
            showCloseButton = true,
            onHelpClicked = {
                OrderSimStartFragment.closeOrderSimFlow(this)
            }
        )
        // Any navigation event from the view model ends the entire order-SIM flow.
        observeNavigationFlows(viewModel) {
            OrderSimStartFragment.closeOrderSimFlow(this)
        }
    }

    override fun getScreen(): String {
        return screen
    }

}
