/*
 * Runs a bank payment of an invoice through Tink inside a shared bottom sheet, from submission to
 * a success or failure animation. On resume the fragment asks TinkPaymentViewModel to start the
 * payment, and the view model answers with an address on navigateUrl, which opens WebViewActivity.
 * When the bank flow comes back through a Tink deep link kept in the session cache, that link's
 * error parameter picks one of three paths: cancel, error, or polling the payment status.
 * paymentStatus then reports the outcome, which is tracked, passed to the invoice screen through
 * ResultLiveData and animated before the sheet is dismissed.
 */
package com.fennerel.app.views.home.invoice

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.push.DeepLink
import com.fennerel.app.push.DeepLinkItem
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.v2.databinding.FragmentTinkPaymentBinding
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.resolveAttributeDrawableID
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.domain.SessionManagement
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TinkPaymentFragment: BaseFragment() {

    override fun getLayout() = com.fennerel.app.v2.R.layout.fragment_tink_payment
    override val screenv2 by lazy { Screenv2("ie_payment_bank") }
    private val stringsRepository : StringsRepository by inject()


    internal lateinit var binding: FragmentTinkPaymentBinding

    private val viewModel by viewModel<TinkPaymentViewModel>()
    internal val args: TinkPaymentFragmentArgs by navArgs()
    internal val cachedInvoicePayment: CachedInvoicePayment by inject()

    private var isOngoing = false
    val result: ResultLiveData by inject()
    private val sessionManagement: SessionManagement by inject()

    private val bottomSheetViewModel by sharedViewModel<GenericBottomSheetDialogViewModel>()

    /**
     * This is registered as a field initializer because AndroidX requires result callbacks to be
     * registered before the fragment is started. Only a cancel whose "dismissed" extra is true is
     * handled here; any other result is left to the deep link and polling path in onResume.
     */
    private val activityStarter =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED && result?.data != null) {
                if (result.data?.getBooleanExtra("dismissed", false) == true) {
                    handleCanceled(binding.progress)
                }
            }
        }


    override fun created(view: View) {
        super.created(view)
        // The binding must exist before initViews and the observer callbacks use binding.progress.
        binding = FragmentTinkPaymentBinding.bind(boundView)

        setupObservers()
        initViews()

        setupBottomSheetToolbar()
    }

    private fun setupBottomSheetToolbar() {
        // Hides the sheet's back button and sets its small title to the payments header while this
        // step is shown.
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.toolbarSmallTitle.value = stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_actions_payments_header)
    }

    override fun onResume() {
        super.onResume()
        // isOngoing is a plain field, so a fragment instance submits the payment once, even if
        // it resumes again. It is submitted once the view has started, so that navigateUrl's
        // observer is collecting when the bank's address comes back.
        if (!isOngoing) {
            // Both ocr and toPayAmount must be set on the invoice argument; a null in either
            // throws before anything is submitted.
            viewModel.submitTinkPayment(args.invoice.ocr!!, amount = args.invoice.toPayAmount!!)
            isOngoing = true
        }
        // The deep link is read from the session cache, not from an intent, and only a Tink link
        // is handled here; any other link stays in the cache.
        if((sessionManagement.cache["deeplink_deeper"] as DeepLinkItem?)?.deepLink == DeepLink.TINK)
        {
            // The Tink deep link carries an "error" query parameter when the payment did not go through
            (sessionManagement.cache["deeplink_deeper"] as DeepLinkItem?)?.uri?.let { uri ->
                val error = uri.getQueryParameter("error")
                if (error != null) {
                    viewModel.logTinkError(uri)
                    // Both kinds of error are logged first. Then error=USER_CANCELLED takes the
                    // cancel path, and any other error value shows the payment error.
                    if (error == "USER_CANCELLED") {
                        handleCanceled(binding.progress)
                    } else {
                        showPaymentError(binding.progress)
                    }
                } else {
                    // With no error parameter, the bank step is taken as finished, and the view
                    // model starts polling for the payment status.
                    viewModel.startPolling()
                }

                // Removing the entry means a link is handled once, so a later resume does not
                // replay it.
                sessionManagement.remove("deeplink_deeper")
            } ?: kotlin.run {
                // A Tink link without a uri is treated like one without an error.
                viewModel.startPolling()
                sessionManagement.remove("deeplink_deeper")
            }

        }

    }

    private fun initViews() {
        binding.progress.paymentProgressLayout.show()
        binding.progress.statusAnimation.startAnimation()
        binding.progress.text.setCmsText(com.fennerel.app.v2.R.string.invoices_tink_payment_starting)
        binding.progress.icon.setImageResource(requireContext().resolveAttributeDrawableID(com.fennerel.app.v2.R.attr.tink_logo))
        // Either animation end sets clearAndDismiss on the shared sheet view model, so the sheet
        // closes only after the result has been shown.
        binding.progress.statusAnimation.animationListener = (object :
            AnimatedProgressView.AnimationEndListener {
            override fun afterFailedAnimationFinished() {
                this@TinkPaymentFragment.bottomSheetViewModel.clearAndDismiss.value = true
            }

            override fun afterSuccessAnimationFinished() {
                this@TinkPaymentFragment.bottomSheetViewModel.clearAndDismiss.value = true
            }
        })
    }

    private fun setupObservers() {
        viewModel.dataChange.observe(viewLifecycleOwner) { data ->
            when (data.status) {
                // LOADING switches the text from "starting" to "waiting" while the request is in
                // flight.
                DataStatus.LOADING -> {
                    binding.progress.text.setCmsText(com.fennerel.app.v2.R.string.invoices_tink_payment_waiting)
                    binding.progress.statusAnimation.startAnimation()
                }
                DataStatus.ERROR -> {
                    // A failure to start the payment is tracked with its message, which may be
                    // null.
                    InvoicesEvents.tinkErrorEvent(data.error?.message).sendTo(tracker)
                    showPaymentError(binding.progress)
                }
                else -> {}
            }
        }
        viewModel.navigateUrl.observe(viewLifecycleOwner) {
            // A null address is ignored. Each non-null one launches WebViewActivity with the
            // address under the "url" extra, through activityStarter, so that a dismissal comes
            // back to this fragment.
            it?.let {
                val bundle = Bundle()
                bundle.putString("url", it)
                val intent = Intent(requireContext(), WebViewActivity::class.java)
                intent.putExtras(bundle)
                activityStarter.launch(intent)
            }

            // paymentStatus is first observed inside this callback, after navigateUrl has emitted.
            viewModel.paymentStatus.observe(viewLifecycleOwner) { data ->
                when (data.status) {
                    DataStatus.ERROR -> {
                        InvoicesEvents.tinkErrorEvent(data.error?.message).sendTo(tracker)
                        showPaymentError(binding.progress)
                    }

                    DataStatus.SUCCESS -> {
                        // The OCR is cached only when the status carries data and the invoice has
                        // an OCR. The OK result and the events below are still sent in every
                        // SUCCESS case.
                        data.data?.let {
                            args.invoice.ocr?.let {
                                cachedInvoicePayment.save(it)
                            }
                        }
                        // InvoiceFragment gets RESULT_OK under its REQUEST_CODE through the shared
                        // ResultLiveData; postValue queues the value for the main thread.
                        result.postValue(Result(InvoiceFragment.REQUEST_CODE, Activity.RESULT_OK))
                        InvoicesEvents.tinkCompletedEvent().sendTo(tracker)
                        InvoicesEventsv2.invoicePaidBank().send()
                        showPaymentSuccess(binding.progress)
                    }

                    else -> {}
                }
            }
        }
    }
}
