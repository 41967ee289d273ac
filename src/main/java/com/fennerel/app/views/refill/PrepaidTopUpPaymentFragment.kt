/*
 * Shows the order summary for a prepaid top-up and lets the user pick a payment method. On
 * creation it binds the view, renders the product and the top-up target from the navigation args,
 * enables Swish only when that app is installed, wires both pay buttons and sets the shared bottom
 * sheet title. Either button opens the place-order screen, forwarding these args with the chosen
 * PaymentMethod.
 */
package com.fennerel.app.views.refill

import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.extensions.isAppInstalled
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.PrepaidTopUpPaymentFragmentBinding
import com.fennerel.app.views.refill.adapter.PrepaidTopUpProductAdapter
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.App
import com.fennerel.domain.api.getDisplayNumber
import com.fennerel.domain.api.getNameOrID
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import se.obrotra.refillsdk.modules.refill.entity.internal.PaymentMethod

class PrepaidTopUpPaymentFragment : BaseFragment() {
    private var _binding: PrepaidTopUpPaymentFragmentBinding? = null
    /**
     * Throws if read before created assigns _binding, so every setup step must run after the bind
     * call.
     */
    private val binding get() = _binding!!

    override val screenv2 = Screenv2("sn_topup_mprp_payment")

    private val args by navArgs<PrepaidTopUpPaymentFragmentArgs>()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    /**
     * Created once per fragment instance and given a one-element list holding args.product.
     */
    private val adapter = PrepaidTopUpProductAdapter(hideChevron = true)

    override fun getLayout(): Int = R.layout.prepaid_top_up_payment_fragment

    override fun created(view: View) {
        super.created(view)
        _binding = PrepaidTopUpPaymentFragmentBinding.bind(boundView)

        setupProductCard()
        setupSwishButton()

        orderTopUpListeners()

        setBottomSheetTitle()
    }

    private fun setupProductCard() {
        adapter.setItems(listOf(args.product))
        binding.productCard.setAdapter(adapter)

        val subscription = args.subscription
        val mobileNumber = args.mobileNumber

        // The subscription takes precedence when present. A null subscription falls back to the
        // raw number, and a null number shows an empty title. The caption follows the same
        // alias/displayName rule as the picker rows.
        if (subscription != null) {
            binding.prepaidCardToTopup.setTitle(subscription.getNameOrID())
            if (subscription.alias != null || subscription.displayName != null) {
                binding.prepaidCardToTopup.setCaptionBottomText(subscription.getDisplayNumber())
            }
        } else {
            binding.prepaidCardToTopup.setTitle(mobileNumber ?: "")
        }
    }

    private fun setupSwishButton() {
        // Checked only once in created; the alert is visible exactly when the Swish button is
        // disabled.
        val isSwishInstalled = requireContext().isAppInstalled(App.SWISH.packageName)
        toggleSwish(isSwishInstalled)
    }

    private fun toggleSwish(enabled: Boolean) {
        binding.buttonPayViaSwish.isEnabled = enabled
        binding.swishNotInstalledAlert.isVisible = !enabled
    }

    private fun setBottomSheetTitle() {
        // Writes into a view model shared beyond this fragment, so the bottom sheet can show this
        // step's title.
        bottomSheetViewModel.toolbarSmallTitle.value = getString(R.string.prepaid_top_up_store_payment_title)
    }

    private fun orderTopUpListeners() {
        binding.buttonPayViaSwish.setOnClickListener {
            navigateToSubmitOrder(PaymentMethod.SWISH)
        }
        binding.buttonPayViaCard.setOnClickListener {
            navigateToSubmitOrder(PaymentMethod.PAYMENT_CARD)
        }
    }

    private fun navigateToSubmitOrder(paymentMethod: PaymentMethod) {
        val navDirections =
            PrepaidTopUpPaymentFragmentDirections.actionPrepaidTopUpPaymentFragmentToPrepaidTopUpPlaceOrderFragment(
                paymentMethod = paymentMethod,
                product = args.product,
                screenName = args.screenName,
                rootGroup = args.rootGroup,
                mobileNumber = args.mobileNumber
            )
        findNavController().navigate(navDirections)
    }
}
