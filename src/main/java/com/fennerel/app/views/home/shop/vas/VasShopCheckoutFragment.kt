/*
 * Runs a checkout screen inside a shared bottom sheet for one product from a group, both taken
 * from navigation arguments. On creation it binds views, hides the form, starts a loader, wires
 * listeners, sets up the sheet toolbar and then asks the view model for checkout data. The
 * checkoutData observer fills the cost rows and contact fields and fades the form in. Ordering
 * checks email and phone locally, swaps the form for an animated transaction view and posts the
 * order. The transactionData observer then drives that view to success or failure, and the
 * animation-end callbacks set the final texts or map backend HTTP codes back to field errors.
 */
package com.fennerel.app.views.home.shop.vas

import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.shop.vas.VasShopEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommerceVasEvents
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.utils.extensions.removeSpaces
import com.fennerel.app.utils.extensions.validateEmail
import com.fennerel.app.utils.extensions.validatePhone
import com.fennerel.app.utils.extensions.phoneToMsisdn
import com.fennerel.app.utils.extensions.msisdnToDisplayNumber
import com.fennerel.app.v2.databinding.VasShopCheckoutFragmentBinding
import com.fennerel.app.v2.databinding.VasShopProductCostItemBinding
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.loadUrl
import com.fennerel.commonUI.extensions.setDebouncingOnClickListener
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.extensions.showAndFadeInRising
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.extensions.toggleVisibilityWithAnim
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.store.VasShopGroup
import com.fennerel.domain.api.store.VasShopProduct
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import okhttp3.ResponseBody
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import retrofit2.HttpException
import kotlin.LazyThreadSafetyMode

class VasShopCheckoutFragment :
    BaseFragment(
        com.fennerel.app.v2.R.layout.vas_shop_checkout_fragment
    ) {
    /**
     * Lazy, so the product is only read from the navigation args when the screen is first
     * reported.
     */
    override val screenv2: Screenv2 by lazy {
        Screenv2(screenName = ScreenNames.Shop.shop_vas_choose_type(product))
    }

    private var _binding: VasShopCheckoutFragmentBinding? = null
    /**
     * Non-null only after created() has bound the view; reading it earlier throws from the !!
     * assertion.
     */
    private val binding: VasShopCheckoutFragmentBinding
        get() = _binding!!

    private val args: VasShopCheckoutFragmentArgs by navArgs()

    /**
     * The product is handed to the view model as a Koin parameter, so the view model is built for
     * this one product.
     */
    private val viewModel: VasShopCheckoutViewModel by viewModel {
        parametersOf(product)
    }

    /**
     * Shared with the bottom sheet host, which reads the toolbar, expand, nudge and dismiss values
     * set here.
     */
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    private val strings: StringsRepository by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    private val product: VasShopProduct by lazy {
        args.product
    }

    private val group: VasShopGroup by lazy {
        args.group
    }

    /**
     * Form views kept hidden until checkout data arrives: filled by bindViewsShowWhenFetched,
     * hidden in setupInitialState and faded in by onData.
     */
    private val viewsShowWhenFetched = mutableListOf<View>()

    /**
     * Order matters: the binding must exist before the view list is built, the list must be filled
     * before setupInitialState hides it, and fetchData runs last, after listeners and observers
     * are in place.
     */
    override fun created(view: View) {
        val boundView = boundView
        _binding = VasShopCheckoutFragmentBinding.bind(boundView)

        bindViewsShowWhenFetched()

        setupInitialState()
        setupObservers()
        setupBottomSheetToolbar()

        viewModel.fetchData()
    }

    private fun setupInitialState() {
        viewsShowWhenFetched.forEach {
            it.hide()
        }

        // Loader
        binding.loader.apply {
            show()
            startAnimation()
            // When the loader plays its failure animation, the error text rises in.
            animationListener = (
                object : AnimatedProgressView.AnimationEndListener {
                    override fun onFailedAnimationStart() {
                        binding.errorCmsText.showAndFadeInRising()
                    }
                }
            )
        }

        // Title
        binding.title.text = product.title

        // Icon
        binding.icon.loadUrl(group.imageUrl)

        // Commitment time
        if (product.commitmentTime != null) {
            val commitmentTitle = strings.getString(
                com.fennerel.app.v2.R.string.vas_shop_product_details_commitment_time
            )
            val commitmentText = product.commitmentTime?.let {
                it.displayString(strings)
            }
            // Joins the localized title and the commitment's display string with a single space.
            binding.commitmentTime.text = "$commitmentTitle $commitmentText"
        } else {
            binding.commitmentTime.setCmsText(com.fennerel.app.v2.R.string.vas_shop_product_details_commitment_time_none)
        }

        // Legal
        binding.orderButton.isEnabled = false
        binding.switchButton.setOnCheckedChangeListener { _, isChecked ->
            binding.orderButton.isEnabled = isChecked
        }
        // The consent link is disabled while its URL loads; the navigateLinkURL observer or
        // onResume enables it again.
        binding.consentLink.setDebouncingOnClickListener {
            isLoadingLink(true)
            viewModel.fetchAndNavigateToLink(LinkKey.TSE_GENERAL_TERMS)
        }
        binding.orderButton.setDebouncingOnClickListener {
            onOrderClick()
        }

        // Data
        val phoneFormatter = PhoneNumberFormattingTextWatcher("SE")
        binding.phone.addTextChangedListener(phoneFormatter)
        // Any edit clears the field error, whether local validation or a backend code in
        // onTransactionError set it.
        binding.email.doAfterTextChanged {
            binding.emailContainer.error = null
        }
        binding.phone.doAfterTextChanged {
            binding.phoneContainer.error = null
        }

        // Transaction
        binding.transactionView.setAnimationEndListener(object : AnimatedProgressView.AnimationEndListener {
            override fun afterSuccessAnimationFinished() {
                onTransactionSuccess()
            }

            override fun afterFailedAnimationFinished() {
                // Reads the latest transaction result, which the transactionData observer stored
                // before it called failed().
                val response = viewModel.transactionData.value
                onTransactionError(response)
            }
        })

        // Privacy policy
        binding.privacyPolicyLink.setDebouncingOnClickListener {
            // Unlike the consent link, this link does not disable any view while it loads.
            viewModel.fetchAndNavigateToLinkKey(LinkKey.TSE_INTEGRITY_POLICY)
        }
    }

    /**
     * Both fields are always validated, so both errors can show at once; e.g. a bad email with a
     * good phone shows only the email error and posts nothing.
     */
    private fun onOrderClick() {
        bottomSheetViewModel.enableScrollDownNudge.value = false
        val email = binding.email.text.toString().trim()
        // Spaces are removed because the formatter inserts them while the user types.
        val phone = binding.phone.text.toString()
            .removeSpaces()

        val hasCorrectEmail = email.validateEmail()
        val hasCorrectPhone = phone.validatePhone()

        if (!hasCorrectEmail) {
            showEmailErrorTexts()
        }
        if (!hasCorrectPhone) {
            showPhoneErrorTexts()
        }
        if (hasCorrectEmail && hasCorrectPhone) {
            val msisdn = phone.phoneToMsisdn()
            binding.emailContainer.error = null
            binding.phoneContainer.error = null

            // The form is hidden and the transaction animation started before the order is sent,
            // so the user cannot edit or resubmit meanwhile.
            toggleTransactionView(true)
            binding.transactionView.apply {
                loading()
                startAnimation()
            }

            viewModel.postOrder(email.trim(), msisdn)

            VasShopEvents.vasPurchaseInitiated(
                group = group,
                product = product
            ).sendTo(tracker)

            EcommerceVasEvents.beginCheckout(product).send()
        }
    }

    private fun setupObservers() {
        // A SUCCESS result must carry data, which the !! asserts; statuses other than SUCCESS and
        // ERROR are ignored.
        viewModel.checkoutData.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                DataStatus.SUCCESS -> {
                    binding.loader.fadeOutAndHide()
                    updateBottomSheetOnInitialData()
                    onData(response.data!!)
                }
                DataStatus.ERROR -> {
                    binding.loader.failed()

                    VasShopEvents.vasPurchaseError(
                        group = group,
                        product = product,
                        errorMessage = response.error?.message ?: "Could not get data"
                    ).sendTo(tracker)
                }
                else -> {}
            }
        }
        viewModel.transactionData.observe(viewLifecycleOwner) { response ->
            when (response.status) {
                DataStatus.SUCCESS -> {
                    // Both outcomes report the same order-complete screen name.
                    sendAnalytics2Screen(
                        Screenv2(screenName = ScreenNames.Shop.shop_vas_order_complete(product))
                    )

                    VasShopEvents.vasPurchaseSuccess(
                        group = group,
                        product = product
                    ).sendTo(tracker)

                    EcommerceVasEvents.purchase(product).send()

                    // After a successful purchase the sheet's back button is hidden, so the user
                    // cannot return to the form; success() then plays the animation that ends in
                    // onTransactionSuccess.
                    bottomSheetViewModel.showToolbarBackButton.value = false
                    binding.transactionView.success()
                }
                DataStatus.ERROR -> {
                    sendAnalytics2Screen(
                        Screenv2(screenName = ScreenNames.Shop.shop_vas_order_complete(product))
                    )

                    VasShopEvents.vasPurchaseError(
                        group = group,
                        product = product,
                        httpErrorCode = (response.error as? HttpException)?.code()
                    ).sendTo(tracker)

                    EcommerceVasEvents.ecommerceFunnelFail(product, response.errorOrNull()?.message)
                        .send()

                    binding.transactionView.failed()
                }
                else -> {}
            }
        }
        // Each emitted link re-enables the consent link and opens the URL.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { linkProperties ->
            isLoadingLink(false)
            openLinkInBrowserAndRelogin(linkProperties)
        }
    }

    /**
     * Adds one row per breakdown entry to the container and prefills the contact fields when the
     * data has them.
     */
    private fun onData(checkoutData: CheckoutData) = with(binding) {
        // Cost breakdown
        checkoutData.costBreakdown.forEach { checkoutItem ->
            val item = VasShopProductCostItemBinding.inflate(layoutInflater, breakdownItemsContainer, true)
            item.title.text = checkoutItem.title
            item.cost.text = checkoutItem.cost

            // Keeps the inflated row's left, top and right margins and sets a 4dp bottom margin
            // converted to pixels.
            item.root.updateLayoutParams<LinearLayout.LayoutParams> {
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    ScreenUtils.pxFromDp(requireContext(), 4F).toInt()
                )
            }
        }

        // Data
        checkoutData.email?.let { email.setText(it) }
        // The stored number is an MSISDN, so it is converted back to display form before filling
        // the field.
        checkoutData.number?.let { phone.setText(it.msisdnToDisplayNumber()) }

        viewsShowWhenFetched.forEach {
            it.showAndFadeIn()
        }
    }

    /**
     * With visible true, every direct child of root except the transaction view, loader and error
     * text animates out and the transaction view appears; false reverses this.
     */
    private fun toggleTransactionView(visible: Boolean) = with(binding) {
        val show = listOf(
            transactionView,
            loader,
            errorCmsText
        )

        root.children.filter { !show.contains(it) }
            .forEach {
                it.toggleVisibilityWithAnim(!visible)
            }
        transactionView.toggleVisibility(visible)
    }

    private fun onTransactionSuccess() {
        binding.transactionView
            .updateTitle(com.fennerel.app.v2.R.string.vas_shop_transaction_success_title)
        binding.transactionView
            .updateBody(com.fennerel.app.v2.R.string.vas_shop_transaction_success_subtitle)

        // Collapses the sheet once the success texts are set; setupBottomSheetToolbar expanded it
        // on entry.
        bottomSheetViewModel.expand.value = false
    }

    /**
     * Chooses texts by HTTP code: 498 and 499 return to the form with the phone or email error,
     * 489 changes only the title, 487 shows the credit-check rejection, and anything else,
     * including a null or non-HTTP error, shows the generic error.
     */
    private fun onTransactionError(response: Data<ResponseBody>?) {
        // Backend error codes for rejected order input
        when ((response?.error as? HttpException)?.code()) {
            498 -> {
                toggleTransactionView(false)
                showPhoneErrorTexts()
            }
            499 -> {
                toggleTransactionView(false)
                showEmailErrorTexts()
            }
            489 -> {
                binding.transactionView.updateTitle(com.fennerel.app.v2.R.string.vas_shop_transaction_error_max_allowed_title)
            }
            487 -> {
                binding.transactionView.updateTitle(com.fennerel.app.v2.R.string.vas_shop_transaction_error_title)
                binding.transactionView.updateBody(com.fennerel.app.v2.R.string.shop_order_error_credit_check_rejection)
            }
            else -> {
                binding.transactionView.updateTitle(com.fennerel.app.v2.R.string.vas_shop_transaction_error_title)
                binding.transactionView.updateBody(com.fennerel.app.v2.R.string.vas_shop_transaction_error_subtitle)
            }
        }
    }

    private fun showEmailErrorTexts() {
        binding.emailContainer.error =
            strings.getString(com.fennerel.app.v2.R.string.vas_shop_product_details_email_invalid)
    }

    private fun showPhoneErrorTexts() {
        binding.phoneContainer.error =
            strings.getString(com.fennerel.app.v2.R.string.vas_shop_product_details_msisdn_invalid)
    }

    private fun bindViewsShowWhenFetched() = with(binding) {
        // Cleared first so a repeated call does not add the same views twice.
        viewsShowWhenFetched.clear()
        viewsShowWhenFetched += listOf(
            breakdownContainer,
            emailContainer,
            phoneContainer,
            legalContainer,
            orderButton,
            bottomSpace,
            creditCheckContainer,
            privacyPolicyLink
        )
    }

    private fun updateBottomSheetOnInitialData() {
        // postValue delivers the value on a later main-thread pass, while the nudge flag is set at
        // once.
        bottomSheetViewModel.showToolbarBackButton.postValue(true)
        bottomSheetViewModel.enableScrollDownNudge.value = true
    }

    /**
     * Sets the sheet's small title and close button; the close action asks the host to clear and
     * dismiss the sheet.
     */
    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.toolbarSmallTitle.postValue(
            strings.getString(com.fennerel.app.v2.R.string.vas_shop_product_details_page_title)
        )
        bottomSheetViewModel.toolbarSmallTitleStartIconUrl.postValue(null)

        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value =
            com.fennerel.app.v2.R.drawable.ic_close_with_circle.toDrawable(requireContext())
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }

        bottomSheetViewModel.expand.value = true
    }

    private fun isLoadingLink(isLoading: Boolean) {
        binding.consentLink.isEnabled = !isLoading
    }

    /**
     * Re-enables the consent link, e.g. after the user returns from the browser.
     */
    override fun onResume() {
        super.onResume()
        isLoadingLink(false)
    }

    /**
     * Turns off the scroll-down nudge when the screen stops; onOrderClick turns it off too.
     */
    override fun onStop() {
        super.onStop()
        bottomSheetViewModel.enableScrollDownNudge.value = false
    }
}
