/*
 * Shows the screen that confirms a switch of invoice payment method. It has the view model build
 * list rows from the navigation arguments and renders them through a delegate adapter. The confirm
 * button is enabled by payment method, by the view model's isButtonEnabled, or once a bank is
 * picked. Confirming sends the change to the view model, whose dataChange stream drives an
 * AnimatedProgressView through loading, success or failure. When an animation ends, the callback
 * sets the result text and a close action that either pops back to the invoice screen or, after an
 * SMS number is rejected, returns to the form.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceSettingsChangePaymentMethodBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.alias.textInputAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.extensions.toggleVisibility
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.domain.InvoicePaymentMethod
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.PaymentMethodWithCost
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class InvoiceSettingsChangePaymentMethodFragment : BaseFragment() {
    private val stringsRepository: StringsRepository by inject()

    private val viewModel by viewModel<InvoiceSettingsChangePaymentMethodViewModel>()
    /**
     * Assigned first thing in created; every other method reads it, so none may run before that.
     */
    private lateinit var binding: FragmentInvoiceSettingsChangePaymentMethodBinding
    private val args by navArgs<InvoiceSettingsChangePaymentMethodFragmentArgs>()

    override fun getLayout(): Int =
        R.layout.fragment_invoice_settings_change_payment_method
    override val screen: String
        get() = "Invoices - Confirm change payment method"

    companion object {
        /**
         * A bank picker returns its choice under this request key, with the chosen bank id as a
         * string under resultKeyBank.
         */
        const val requestKeyBank = "requestKeyBank"
        const val resultKeyBank = "resultKeyBank"
    }

    /**
     * Each call replaces the listener, so the most recent call before the animation ends decides
     * whether a failure dismisses the screen. created uses the default, true.
     */
    private fun setupAnimations(shouldDismiss: Boolean? = true) {
        binding.transactionView.setAnimationEndListener(object : AnimatedProgressView.AnimationEndListener {
            override fun afterSuccessAnimationFinished() {
                onTransactionSuccess()
            }

            override fun afterFailedAnimationFinished() {
                onTransactionFailure(shouldDismiss = shouldDismiss)
            }
        })
    }

    /**
     * Only true dismisses; false or null makes close call hideTransaction and return to the form.
     * Dismissal finds a nav controller through the view of the activity's first fragment and pops
     * back to invoiceFragment, keeping it. If that view is null, close does nothing.
     */
    private fun onTransactionFailure(shouldDismiss: Boolean? = true) {
        binding.transactionView.updateTitle(R.string.invoice_settings_switch_payment_error_title)
        binding.transactionView.updateBody(R.string.invoice_settings_switch_payment_error_body)
        binding.transactionView.setCloseButtonVisibility(true)
        binding.transactionView.setOnCloseListener {
            if (shouldDismiss == true) {
                requireActivity().supportFragmentManager.fragments.first().view?.let {
                    Navigation.findNavController(it).popBackStack(R.id.invoiceFragment, false)
                }
            } else {
                hideTransaction()
            }
        }
    }

    private fun onTransactionSuccess() {
        InvoicesEvents.changePaymentMethodCompletedEvent().sendTo(tracker)
        // selectedPaymentMethod must have been set on the view model by the time the success
        // animation ends, or the !! throws.
        InvoicesEventsv2.invoiceChangedPaymentMethod(viewModel.selectedPaymentMethod!!.method).send()

        binding.transactionView.updateTitle(R.string.invoice_settings_switch_payment_success_title)
        binding.transactionView.updateBody(R.string.invoice_settings_switch_payment_success_body)
        binding.transactionView.setCloseButtonVisibility(true)
        binding.transactionView.setOnCloseListener {
            requireActivity().supportFragmentManager.fragments.first().view?.let {
                Navigation.findNavController(it).popBackStack(R.id.invoiceFragment, false)
            }
        }
    }

    private val adapter by lazy {
        newDelegateAdapter(
            *arrayOf(
                groupHeaderAdapterDelegate(),
                simpleListItemAdapterDelegate(),
                dynamicVerticalSpaceAdapterDelegate(),
                textItemAdapterDelegate(stringsRepository),
                alertBannerAdapterDelegate(),
                dynamicVerticalSpaceAdapterDelegate(),
                textInputAdapterDelegate()
            )
        )
    }

    override fun created(view: View) {
        // Built from boundView rather than the view parameter, and it must come before any step
        // below that touches the layout.
        binding = FragmentInvoiceSettingsChangePaymentMethodBinding.bind(boundView)
        fullscreen(true)
        binding.settingsRows.adapter = adapter
        binding.settingsRows.addItemDecoration(GroupItemDecorator(requireContext()))
        // Requested before the observers are attached; since views is observed as LiveData, its
        // latest value still reaches the observer once one is added.
        viewModel.getViews(
            selectedPaymentMethod = args.selectedPaymentMethod,
            banks = args.banks
        )
        setupToolbarAndBackNav()
        setupObservers()
        setupButtons(args.setting, args.selectedPaymentMethod)
        setupAnimations()
        // The loader stays up until views emits a non-empty list.
        showBasicLoader()
    }

    private fun setupButtons(
        setting: InvoiceSetting,
        selectedPaymentMethod: PaymentMethodWithCost
    ) {
        // Only PAPER and AUTOGIRO_PAPER start enabled; all other methods wait for isButtonEnabled
        // to emit true or for a bank result.
        when (selectedPaymentMethod.method) {
            InvoicePaymentMethod.PAPER, InvoicePaymentMethod.AUTOGIRO_PAPER -> {
                binding.confirmChange.isEnabled = true
            }
            else -> {
                binding.confirmChange.isEnabled = false
            }
        }

        binding.confirmChange.setOnClickListener {
            // AUTOGIRO_SMS goes through number validation first, and every other method confirms
            // directly. The step-4 event is sent in both cases.
            if (selectedPaymentMethod.method == InvoicePaymentMethod.AUTOGIRO_SMS) {
                viewModel.validateNumber(setting, selectedPaymentMethod)
            } else {
                viewModel.confirmSettingsChange(setting, selectedPaymentMethod.method)
            }
            InvoicesEvents.invoiceChangePaymentMethodStep4().sendTo(tracker)
        }
    }

    private fun setupObservers() {
        viewModel.views.observe(viewLifecycleOwner, Observer {
            // An empty list is ignored, so the loader stays visible and the adapter keeps its
            // previous rows.
            if (it.isNotEmpty()) {
                adapter.items = it
                hideBasicLoader()
            }
        })

        viewModel.isButtonEnabled.observe(viewLifecycleOwner, Observer { isEnabled ->
            binding.confirmChange.isEnabled = isEnabled
        })

        viewModel.dataChange.observe(viewLifecycleOwner, Observer {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    binding.transactionView.success()
                }
                DataStatus.ERROR -> {
                    // Only SMS failures reset the animation listener; for other methods the
                    // listener from created stays, so closing the error pops back to the invoice
                    // screen.
                    if (args.selectedPaymentMethod.method == InvoicePaymentMethod.AUTOGIRO_SMS) {
                        val error = it.error as? HttpException

                        // 498: the entered phone number failed validation
                        if (error?.code() == 498) {
                            // The message is stored before the rows are rebuilt with banks = null.
                            // Passing shouldDismiss = false lets the user close the error and fix
                            // the number on the same screen.
                            viewModel.errorMessage =
                                stringsRepository.getString(R.string.invoice_settings_switch_payment_error_validation_msisdn)
                            viewModel.getViews(selectedPaymentMethod = args.selectedPaymentMethod, banks = null)
                            setupAnimations(shouldDismiss = false)
                        } else {
                            setupAnimations()
                        }
                    }

                    // Called after the listener is set, so the failure callback sees the dismiss
                    // choice made just above. The error event carries the exception message, which
                    // may be null.
                    binding.transactionView.failed()
                    InvoicesEvents.changePaymentMethodErrorEvent(it.error?.message).sendTo(tracker)
                }
                DataStatus.LOADING -> {
                    // Hides the form and toolbar while the request runs, so the progress view
                    // fills the screen.
                    hideContentAndShowTransaction()
                }
            }
        })

        // The view model's navigation flow is converted to LiveData, and each emitted value is
        // passed to navigate.
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner, Observer {
            findNavController().navigate(it)
        })

        setFragmentResultListener(requestKeyBank) { requestKey, bundle ->
            if (requestKey != requestKeyBank) return@setFragmentResultListener
            // The value is a bank id, not a position. For example, with "42", the bank whose id
            // equals "42" is chosen. If no bank matches, first throws NoSuchElementException, and
            // if banks is null, selectedBank is null.
            val index =
                bundle.getString(resultKeyBank)

            index?.let {
                viewModel.getViews(
                    selectedPaymentMethod = args.selectedPaymentMethod,
                    banks = args.banks,
                    selectedBank = args.banks?.first {
                        it.id == index
                    }
                )

                // The id is kept on the view model, and picking any bank enables the confirm
                // button.
                viewModel.bankIndex = index
                binding.confirmChange.isEnabled = true
                InvoicesEvents.invoiceChangePaymentMethodStep3().sendTo(tracker)
            }
        }
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setTitle(stringsRepository.getString(R.string.invoice_settings_switch_payment_title))

        binding.appBar.setBackButtonListener {
            doOnBackPressed()
        }
        binding.appBar.setEndButtonListener {
            // The end button skips any screens in between and pops back to
            // invoiceSettingsDetailsFragment, keeping it on the stack.
            findNavController().popBackStack(R.id.invoiceSettingsDetailsFragment, false)
        }

        // Tied to viewLifecycleOwner, so it is removed with the view. It is always enabled, so
        // system back pops one entry even while the transaction animation is showing.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    doOnBackPressed()
                }
            }
        )
    }

    private fun hideContentAndShowTransaction() {
        binding.confirmChange.hide()
        binding.settingsRows.hide()
        binding.appBar.hide()
        binding.transactionView.toggleVisibility(show = true)
        binding.transactionView.loading()
        binding.transactionView.startAnimation()
    }

    /**
     * Reverses hideContentAndShowTransaction and stops the progress animation.
     */
    internal fun hideTransaction() {
        binding.confirmChange.show()
        binding.settingsRows.show()
        binding.appBar.show()
        binding.transactionView.toggleVisibility(show = false)
        binding.transactionView.stop()
    }

    /**
     * Pops only the top back-stack entry, unlike the end button and the result close actions.
     */
    fun doOnBackPressed() {
        findNavController().popBackStack()
    }
}
