/*
 * Takes a phone number and pays an invoice through Swish inside a bottom sheet, using three view
 * model streams in a chain. Pressing pay validates the number. A valid number submits the payment
 * with the invoice's OCR and amount. The returned reference then starts a payment status check.
 * Each stream's LOADING, SUCCESS and ERROR states drive the pay button, the progress animation and
 * the shared bottom sheet view model. On a successful payment the data is cached, an OK result is
 * posted and analytics events are sent.
 */
package com.fennerel.app.views.home.invoice

import android.app.Activity
import android.view.View
import android.widget.Toast
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.PropertyType
import com.fennerel.analytics.models.FennerelEvent
import com.fennerel.analytics.models.properties
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analytics.models.fennerelProperty
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.extensions.isAppInstalled
import com.fennerel.app.utils.extensions.openExternalApp
import com.fennerel.app.utils.hideKeyboard
import com.fennerel.app.v2.databinding.FragmentSwishPaymentBinding
import com.fennerel.app.views.login.MobileNumberTextWatcher
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SwishPaymentFragment : BaseFragment() {

    private lateinit var binding: FragmentSwishPaymentBinding
    override val screenv2: Screenv2 by lazy { Screenv2("ie_payment_swish") }
    override fun getLayout() = com.fennerel.app.v2.R.layout.fragment_swish_payment
    private val stringsRepository by inject<StringsRepository>()
    private val viewModel: SwishPaymentViewModel by viewModel()
    /**
     * The invoice in these navigation arguments supplies the OCR and amount passed to
     * onSubmitPayment.
     */
    private val args: InvoiceHandleOptionsFragmentArgs by navArgs()
    private val cachedInvoicePayment by inject<CachedInvoicePayment>()
    /**
     * Receives Result(InvoiceFragment.REQUEST_CODE, RESULT_OK) once the payment status comes back
     * as SUCCESS.
     */
    val result by inject<ResultLiveData>()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    override fun created(view: View) {
        super.created(view)
        // The binding must exist before the setup calls below, because each one reads the lateinit
        // binding and would throw without it.
        binding = FragmentSwishPaymentBinding.bind(boundView)
        setupTextWatcher()
        setupBottomSheetToolbar()
        setupListeners()
        setupObservers()
        initViews()
    }

    private fun initViews() {
        // Package name of the Swish app
        val isSwishAvailable = requireContext().isAppInstalled("se.bankgirot.swish")
        // The open-Swish button is shown only when the app is installed; otherwise its visibility
        // stays as the layout sets it.
        if (isSwishAvailable) {
            binding.swishProgress.buttonAction.show()
            binding.swishProgress.buttonAction.setOnClickListener {
                requireContext().openExternalApp("se.bankgirot.swish")
            }
        }

        // Both end callbacks dismiss the sheet, so it closes only after the success or failure
        // animation has played.
        binding.swishProgress.statusAnimation.animationListener = (object :
            AnimatedProgressView.AnimationEndListener {
            override fun afterSuccessAnimationFinished() {
                bottomSheetViewModel.clearAndDismiss.value = true
            }

            override fun afterFailedAnimationFinished() {
                bottomSheetViewModel.clearAndDismiss.value = true
            }
        })
    }

    private fun setupObservers() {
        // Last stage of the chain. It receives the outcome of checkPaymentStatus, which the submit
        // observer starts.
        viewModel.paymentStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    it.data?.let { message ->
                        cachedInvoicePayment.save(message)
                    }
                    result.postValue(Result(InvoiceFragment.REQUEST_CODE, Activity.RESULT_OK))
                    InvoicesEvents.swishCompletedEvent().sendTo(tracker)
                    InvoicesEventsv2.invoicePaidSwish().send()
                    showPaymentSuccess(binding.swishProgress)
                }

                DataStatus.ERROR -> {
                    // After a failed status check, the button to open Swish is hidden.
                    binding.swishProgress.buttonAction.hide()
                    showPaymentError(binding.swishProgress)
                    InvoicesEvents.swishErrorEvent().sendTo(tracker)
                }

                DataStatus.LOADING -> {
                    binding.swishProgress.statusAnimation.startAnimation()
                }
            }
        }

        // Second stage. A SUCCESS with a null reference does nothing, so no status check is
        // started.
        viewModel.submitSwishPayment.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> it.data?.let { reference ->
                    viewModel.checkPaymentStatus(TransferType.SWISH, reference)
                }

                // Re-enables dismissing and the back button, which the LOADING branch below turned
                // off.
                DataStatus.ERROR -> {
                    InvoicesEvents.swishErrorEvent().sendTo(tracker)
                    bottomSheetViewModel.dismissible.postValue(true)
                    bottomSheetViewModel.showToolbarBackButton.postValue(true)
                    showPaymentError(binding.swishProgress)
                }

                DataStatus.LOADING -> {
                    // While the payment is being submitted, the sheet cannot be dismissed and has
                    // no back button. In this observer, only the ERROR branch turns them back on.
                    bottomSheetViewModel.dismissible.postValue(false)
                    bottomSheetViewModel.showToolbarBackButton.postValue(false)
                    binding.swishProgress.statusAnimation.startAnimation()
                }
            }
        }

        // First stage. A valid number is submitted right away, using the text as it is in the
        // field at that moment.
        viewModel.validatePhone.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    binding.btnPay.toggleProgressView(false)
                    binding.btnPay.setText(
                        stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_swish_step2_button))
                    onSubmitPayment(
                        binding.txtMobileNumber.text.toString(),
                        args.invoice.ocr,
                        args.invoice.toPayAmount
                    )
                }

                DataStatus.ERROR -> {
                    binding.btnPay.setText(
                        stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_swish_step2_button))
                    binding.btnPay.toggleProgressView(false)
                    binding.input.error =
                        stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_swish_phone_validation_error)
                }

                DataStatus.LOADING -> {
                    // The label is cleared so that only the progress indicator shows on the button
                    // while validation runs.
                    binding.btnPay.setText("")
                    binding.btnPay.toggleProgressView(true)
                }
            }
        }
    }

    private fun setupListeners() {
        binding.btnPay.setOnClickListener {
            viewModel.validateMsisdn(binding.txtMobileNumber.text.toString())
        }
    }

    /**
     * OCR is checked before amount, so an invoice missing both shows only the OCR message. Each
     * missing value is tracked and shown as a short toast, and nothing is submitted.
     */
    private fun onSubmitPayment(payer: String, ocr: String?, amount: Double?) {
        if (ocr == null) {
            val error =
                stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_swish_cant_proceed_with_ocr)
            getSwishErrorEvent(error).sendTo(tracker)
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            return
        } else if (amount == null) {
            val error =
                stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_swish_cant_proceed_with_amount)
            getSwishErrorEvent(error).sendTo(tracker)
            Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            return
        } else {
            InvoicesEvents.swishNextStepInitiatedEvent().sendTo(tracker)
            // The progress layout appears only after both checks pass, just before the submit
            // call.
            binding.swishProgress.paymentProgressLayout.show()
            hideKeyboard()
            viewModel.submitPayment(payer, ocr, amount)
        }
    }

    private fun setupTextWatcher() {
        // The watcher is not stored. It is created with the field, its input layout, the pay
        // button and the value 4.
        MobileNumberTextWatcher(
            binding.txtMobileNumber,
            binding.input,
            binding.btnPay,
            4
        )
    }

    /**
     * Builds an error event that carries the given user-facing message as its ERROR property.
     */
    private fun getSwishErrorEvent(error: String): FennerelEvent = fennerelEvent {
        category = "Malformed Swish"
        action = EventAction.ERROR
        label = "Error"
        properties = properties {
            add(fennerelProperty {
                type = PropertyType.ERROR
                value = error
            })
        }
    }

    private fun setupBottomSheetToolbar() {
        // Writes to the shared view model, so the toolbar title and the resize-on-keyboard mode
        // apply to the hosting bottom sheet.
        bottomSheetViewModel.toolbarSmallTitle.value =
            stringsRepository.getString(com.fennerel.app.v2.R.string.invoices_actions_payments_header)
        bottomSheetViewModel.softInputMode.value = GenericBottomSheetDialogViewModel.SoftInputType.RESIZE
    }
}
