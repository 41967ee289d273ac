/*
 * Shows the last step of a prepaid top-up purchase inside a bottom sheet. When the view is
 * created, it starts the order through the payment view model and then mirrors the observed order
 * state in a progress indicator, a title, body text and close controls. Navigation arguments
 * supply the product, phone number, payment method and analytics context. The shared bottom-sheet
 * view model receives toolbar, height and dismissal commands. Analytics events go out when the
 * order begins, fails and succeeds.
 */
package com.fennerel.app.views.refill

import android.view.View
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.RefillEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommercePrepaidEvents
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpPlaceOrderFragmentBinding
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

class PrepaidTopUpPlaceOrderFragment : BaseFragment() {
    override fun getLayout(): Int =
        R.layout.prepaid_top_up_place_order_fragment

    override val screenv2 = Screenv2("sn_topup_mprp_order_complete")

    private val viewModel: PrepaidTopUpPaymentViewModel by viewModel()
    internal val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()
    private val args: PrepaidTopUpPlaceOrderFragmentArgs by navArgs()

    private val product by lazy { args.product }
    /**
     * A missing mobile number becomes an empty string before it is passed to orderTopUp.
     */
    private val phoneNumber by lazy { args.mobileNumber ?: "" }
    private val paymentMethod by lazy { args.paymentMethod }

    private var _binding: PrepaidTopUpPlaceOrderFragmentBinding? = null
    /**
     * Throws if read before created assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Binding must be assigned before submitOrder runs, because submitOrder and the state observer
     * both use it.
     */
    override fun created(view: View) {
        super.created(view)
        _binding = PrepaidTopUpPlaceOrderFragmentBinding.bind(boundView)
        binding.orderStatusTitle.text = getString(R.string.prepaid_top_up_store_payment_status_loading)
        binding.closeButton.setOnClickListener {
            bottomSheetViewModel.clearAndDismiss.value = true
        }

        setupBottomSheet()
        submitOrder()
    }

    private fun setupBottomSheet() {
        bottomSheetViewModel.showToolbarBackButton.value = false
        bottomSheetViewModel.constrainToFlexibleDisplayHeight(.9)
    }

    private fun submitOrder() {
        // If the product has no id, no order, analytics or observer is set up, and the screen
        // keeps its loading title.
        product.id?.let { id ->
            submitOrderAnalytics()
            binding.progressStatus.startAnimation()
            viewModel.orderTopUp(requireContext(), phoneNumber, id, paymentMethod)

            // The order is started before this observer is attached. Bound to viewLifecycleOwner,
            // the observer gets the current state on attach and stops when the view is destroyed.
            viewModel.orderState.observe(viewLifecycleOwner) { state ->
                when (state) {
                    // Idle and Loading both keep the progress animation running.
                    OrderState.Idle,
                    OrderState.Loading -> {
                        binding.progressStatus.startAnimation()
                    }

                    OrderState.Cancel -> {
                        updateFailProgress(R.string.prepaid_top_up_store_payment_status_canceled)
                    }

                    is OrderState.Error -> {
                        updateFailProgress(R.string.prepaid_top_up_store_payment_error)
                        // The cause message may be null; it is forwarded unchanged to both failure
                        // events.
                        failedOrderSubmissionAnalytics(state.cause.message)
                        EcommercePrepaidEvents.ecommerceFunnelFail(product, state.cause.message).send()
                    }

                    is OrderState.Success -> {
                        binding.progressStatus.success()
                        binding.orderStatusTitle.text = getString(R.string.prepaid_top_up_store_payment_success)
                        binding.orderStatusText.show()
                        binding.orderStatusText.text = getString(R.string.prepaid_top_up_store_payment_success_body)
                        binding.closeButton.visibility = View.VISIBLE

                        // Success puts the same dismiss action on the toolbar end button as on the
                        // close button. Unlike the failure path, it does not expand the sheet.
                        bottomSheetViewModel.showToolbarEndButton.value = true
                        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
                        bottomSheetViewModel.setEndButtonAction.value = {
                            bottomSheetViewModel.clearAndDismiss.value = true
                        }

                        successfulOrderSubmissionAnalytics(state.metaData.transactionId)
                    }
                }
            }
        }
    }

    /**
     * message is a string resource id. Cancel and Error both route here, differing only in the
     * title text.
     */
    private fun updateFailProgress(message: Int) {
        binding.orderStatusText.hide()
        binding.progressStatus.failed()
        binding.orderStatusTitle.text = getString(message)
        binding.closeButton.visibility = View.VISIBLE

        // The sheet is expanded so the failure title and close controls are visible.
        bottomSheetViewModel.expand.value = true
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }
    }

    private fun failedOrderSubmissionAnalytics(errorMessage: String?) {
        RefillEvents
            .placeOrderErrorEvent(errorMessage)
            .sendTo(tracker)
    }

    /**
     * Sends the purchase event and the place-order success event with the transaction id, the root
     * group title and the screen name. A third event is sent only when the product has an
     * analyticsName.
     */
    private fun successfulOrderSubmissionAnalytics(transactionId: String?) {
        EcommercePrepaidEvents.purchase(product).send()
        RefillEvents.placeOrderSuccessEvent(
            transactionId = transactionId,
            title = args.rootGroup.title,
            product = product,
            screenName = args.screenName
        )
            .sendTo(tracker)

        product.analyticsName?.let { name ->
            RefillEvents
                .buyTopupCompleted_blueconic(name)
                .sendTo(tracker)
        }

    }

    private fun submitOrderAnalytics() {
        EcommercePrepaidEvents.beginCheckout(product).send()
        // This when is used as an expression over the PaymentMethod enum, so it must cover every
        // value. A new payment method needs its own label here before the code compiles.
        val paymentMethodString = when (paymentMethod) {
            PaymentMethod.SWISH -> "Swish"
            PaymentMethod.VIPPS -> "Vipps"
            PaymentMethod.PAYMENT_CARD -> "Payment card"
        }
        RefillEvents.submitOrderAnalyticsEvent(
            product = product,
            screenName = args.screenName,
            paymentMethod = paymentMethodString
        )
            .sendTo(tracker)
    }
}
