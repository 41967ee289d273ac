/*
 * Lists extra data top-ups for a subscription inside a shared bottom sheet, lets the user pick and
 * buy one, then plays a progress animation that ends in a success or failure message. Picking an
 * item stores it in the view model's selectedExtraSurfItem, fills in streaming-hour estimates and
 * enables the bottom button. The button click reads that stored item and starts the purchase. The
 * view model's extraSurfLiveData then drives the rest: LOADING swaps the list for the animation,
 * and SUCCESS or ERROR sends analytics and finishes the animation. The animation's end listener
 * sets the final text and a close button that posts a result and dismisses the sheet.
 */
package com.fennerel.app.views.extrasurf

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.BuyExtraSurfEvent
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.ScreenNames
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.EcommercePostpaidEvents
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentExtraSurfBinding
import com.fennerel.commonCore.Result
import com.fennerel.commonCore.ScreenUtils
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.commonUI.views.FennerelButton
import com.fennerel.domain.DataUsageGuideline
import com.fennerel.domain.Formatting
import com.fennerel.domain.SubscriptionType
import com.fennerel.domain.api.ExtraSurfTypes
import com.fennerel.domain.api.Subscription
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExtraSurfFragment : BaseFragment() {
    private val viewModel by viewModel<BuyExtraSurfViewModel>()
    private val bottomSheetViewModel by sharedViewModel<GenericBottomSheetDialogViewModel>()
    private val stringsRepository by inject<StringsRepository>()
    private val args: ExtraSurfFragmentArgs by navArgs()
    /**
     * Resolved from the navigation arguments on first use; the screen names, the top-up request
     * and extraSurfType all read it.
     */
    private val subscription: Subscription by lazy { args.subscription }
    private val result by inject<ResultLiveData>()
    /**
     * Null until created binds the view; binding below throws if read before then.
     */
    private var _binding: FragmentExtraSurfBinding? = null
    /**
     * Set in setupBottomSheetToolbar, so the adapter click and hideContentAndShowTransaction both
     * depend on that setup having run first.
     */
    lateinit var button : FennerelButton

    companion object {
        /**
         * Carried in the Result posted to the shared ResultLiveData so whoever observes it can
         * tell this flow's result apart.
         */
        const val REQUEST_CODE = 1001
    }

    private val binding get() = _binding!!

    override val screenv2: Screenv2 by lazy {
        Screenv2(ScreenNames.Subscriptions.sn_topup_list_NAME(subscription))
    }

    private val dataUsageGuideline by lazy {
        // Turns a top-up's byte count into the video and audio hour estimates shown after a
        // selection.
        DataUsageGuideline(130, 16)
    }

    override fun getLayout() = R.layout.fragment_extra_surf

    override val screen: String
        get() = "Mobile ${extraSurfType} - Topups"

    /**
     * A voice postpaid subscription maps to the BROADBAND name and every other type maps to
     * MOBILE, so screen reads for example "Mobile BROADBAND - Topups".
     */
    private val extraSurfType get() = if (subscription.type.typeEnum == SubscriptionType.Type.MOBILE_VOICE_POSTPAID) ExtraSurfTypes.BROADBAND.name else ExtraSurfTypes.MOBILE.name

    private val adapter by lazy {
        ExtraSurfAdapter(stringsRepository) {
            EcommercePostpaidEvents.selectItem(it).send()
            BuyExtraSurfEvent.buyExtraSurfSTEP_2_Select(it).sendTo(tracker)
            // Stored before anything else, because the buy button, the purchase events and the
            // failure event all read this field later.
            viewModel.selectedExtraSurfItem = it
            // Each selectable item is expected to carry numberOfBytesInTopup, and a null value
            // throws here.
            binding.videoSurf.setTitle("${dataUsageGuideline.hoursStreamingVideo(it.numberOfBytesInTopup!!)} ${stringsRepository.getString(R.string.postpaid_top_up_quota_info_youtube)}")
            binding.audioSurf.setTitle(
                "${
                    dataUsageGuideline.hoursStreamingAudio(
                        it.numberOfBytesInTopup!!
                    )
                } ${stringsRepository.getString(R.string.postpaid_top_up_quota_info_spotify)}"
            )
            binding.dataInfoSectionHeader.show()
            binding.traficInfoWrapper.show()
            // The button starts disabled, so a click can only happen after this line, once
            // selectedExtraSurfItem is set.
            button.isEnabled = true

            // The header is shown and filled on every pick and hidden again for unlimited items.
            // Picking a limited item after an unlimited one therefore shows it again through the
            // show calls above.
            binding.dataInfoSectionHeader.text =
                "${Formatting().getFormattedTopupVolume(it.numberOfBytesInTopup)}  ${
                    stringsRepository.getString(
                        R.string.postpaid_top_up_quota_header
                    )
                }"

            //Hide internal data section on unlimited
            if(it.unlimited == true){
                binding.dataInfoSectionHeader.hide()
                binding.traficInfoWrapper.hide()
            }
        }
    }

    override fun created(view: View) {
        super.created(view)

        // The steps run in this order so that the button exists before the list can deliver a
        // click or the observers can see LOADING.
        _binding = FragmentExtraSurfBinding.bind(boundView)
        viewModel.getTopups(subscription.id)
        setupBottomSheetToolbar()
        setupList()
        setupObserver()
        setupAnimations()
    }

    private fun setupObserver() {
        // Each emission replaces the adapter's whole item list.
        viewModel.views.observe(viewLifecycleOwner, { adapter.setItems(it) })

        /**
         * Success:
         * 1. Send Analytic event for success/fail
         * 2. Send alayticsV2 ecommerce event
         * 4. Send analyticsV2 screen event
         * */
        val extraSurfLiveData = viewModel.extraSurfLiveData
        extraSurfLiveData.observe(viewLifecycleOwner, {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    // On success a selection must exist, whereas the error branch reads it with a
                    // safe call because it may be null there.
                    BuyExtraSurfEvent.buyExtraSurfCompleted(viewModel.selectedExtraSurfItem!!)
                        .sendTo(tracker)

                    EcommercePostpaidEvents.purchase(viewModel.selectedExtraSurfItem!!)
                        .send()

                    // Ends the animation; the listener from setupAnimations then calls
                    // onTransactionSuccess.
                    binding.transactionView.success()

                    //Analytics2
                    sendAnalytics2Screen(Screenv2(ScreenNames.Subscriptions.sn_topup_NAME_order_complete(subscription)))

                }
                DataStatus.ERROR -> {
                    BuyExtraSurfEvent.buyExtraSurfError(it.error?.message).sendTo(tracker)
                    EcommercePostpaidEvents.ecommerceFunnelFail(
                        viewModel.selectedExtraSurfItem?.activationFee,
                        it.error?.message
                    ).send()
                    binding.transactionView.failed()

                    //Analytics2
                    sendAnalytics2Screen(Screenv2(ScreenNames.Subscriptions.sn_topup_NAME_order_complete(subscription)))
                }
                DataStatus.LOADING -> {
                    // LOADING only swaps the visible content; the final outcome arrives as a later
                    // SUCCESS or ERROR.
                    hideContentAndShowTransaction()
                }
                else -> {}
            }
        })

        // The flow is adapted to LiveData scoped to the view, and each emitted value sends one
        // view-item-list event.
        viewModel.data.asLiveData().observe(viewLifecycleOwner) {
            EcommercePostpaidEvents.viewItemList(it).send()
        }
    }

    private fun setupList() {
        binding.extraSurfItems.adapter = adapter
        binding.extraSurfItems.isNestedScrollingEnabled = false
    }

    private fun setupBottomSheetToolbar() {
        // These calls mix postValue, which applies later on the main thread, with value, which
        // applies at once.
        bottomSheetViewModel.expand.postValue(true)
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value =
            R.drawable.ic_close_with_circle.toDrawable(requireContext())
        // The close icon dismisses the whole sheet without posting a result.
        bottomSheetViewModel.setEndButtonAction.value = {
            bottomSheetViewModel.clearAndDismiss.value = true
        }

        //Setup bottom button
        button = FennerelButton(requireContext(), null, R.style.FennerelButtonFilledGreen)
        // Converts 16dp to pixels and applies it to the left and right margins, keeping the
        // existing top and bottom margins.
        val buttonMargin = ScreenUtils.pxFromDp(requireContext(), 16f).toInt()
        //Disabling the button until user has make a selection of the bottle size
        button.isEnabled = false
        val buttonView: View = button.button
        // Assumes the button view's layout params support margins; any other type throws on the
        // cast.
        val params = buttonView.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(buttonMargin, params.topMargin, buttonMargin, params.bottomMargin)
        buttonView.layoutParams = params
        button.setText(stringsRepository.getString(R.string.postpaid_top_up_button_text))
        button.setOnClickListener {
            BuyExtraSurfEvent.buyExtraSurfSTEP_3_BUY(viewModel.selectedExtraSurfItem!!).sendTo(
                tracker
            )
            EcommercePostpaidEvents.beginCheckout(viewModel.selectedExtraSurfItem!!).send()
            // Uses the same subscription id that was passed to getTopups.
            viewModel.buyExtraSurf(this.args.subscription.id)
        }

        // The button is hosted in the bottom sheet's bottom slot rather than in this fragment's
        // layout.
        bottomSheetViewModel.childViewAtBottom.postValue(button)
    }

    private fun hideContentAndShowTransaction() {
        // Clears the sheet's bottom slot and hides the button, so no second purchase can start
        // during the transaction.
        bottomSheetViewModel.childViewAtBottom.postValue(null)
        button.hide()
        binding.traficInfoWrapper.hide()
        binding.dataInfoSectionHeader.hide()
        binding.extraSurfItems.hide()
        binding.transactionView.show()
        binding.transactionView.startAnimation()
    }

    private fun setupAnimations() {
        // Both callbacks only set text and a close button; the purchase outcome has already been
        // sent to analytics by the observer.
        binding.transactionView.setAnimationEndListener(object :
            AnimatedProgressView.AnimationEndListener {

            override fun afterSuccessAnimationFinished() {
                onTransactionSuccess()
            }

            override fun afterFailedAnimationFinished() {
                onTransactionFailure()
            }
        })
    }

    private fun onTransactionFailure() {
        binding.transactionView.updateTitle(R.string.postpaid_top_up_payment_error)
        binding.transactionView.updateBody(R.string.postpaid_top_up_payment_error_subtitle)
        binding.transactionView.setCloseButtonVisibility(true)
        // The sheet stays open on the message until the user taps close.
        binding.transactionView.setOnCloseListener {
            postResultAndClose()
        }
    }

    private fun onTransactionSuccess() {
        binding.transactionView.updateTitle(R.string.postpaid_top_up_payment_success)
        binding.transactionView.updateBody(R.string.postpaid_top_up_payment_success_text)
        binding.transactionView.setCloseButtonVisibility(true)
        binding.transactionView.setOnCloseListener {
            postResultAndClose()
        }
    }

    private fun postResultAndClose() {
        // Reached from both the success and failure close buttons, so the posted value is
        // RESULT_OK in either case.
        result.postValue(Result(REQUEST_CODE, Activity.RESULT_OK))
        bottomSheetViewModel.clearAndDismiss.postValue(true)
    }
}
