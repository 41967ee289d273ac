/*
 * Shows a deferral request screen for the invoice passed in the navigation arguments and sends the
 * request when the action button is tapped. The view model's views stream fills the row list, and
 * its dataChange stream drives the status view. LOADING hides the content and starts the
 * animation, and SUCCESS or ERROR set how that animation ends. The close button appears only after
 * the end animation has finished. Closing returns to the invoice screen, and on success it first
 * posts a RESULT_OK result through the injected ResultLiveData.
 */
package com.fennerel.app.views.home.invoice

import android.app.Activity
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceRespiteBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.textItemAdapterDelegate
import com.fennerel.commonCore.Result
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.HttpException

class InvoiceRespiteFragment : BaseFragment() {
    override val screenv2: Screenv2 by lazy { Screenv2("ie_pay_later") }

    private lateinit var binding: FragmentInvoiceRespiteBinding
    override val screen: String
        get() = "Invoices - Request a deferral"

    private val stringsRepository: StringsRepository by inject()
    override fun getLayout() = R.layout.fragment_invoice_respite

    private val viewModel: InvoiceRespiteViewModel by viewModel()
    private val args: InvoiceRespiteFragmentArgs by navArgs()
    val result: ResultLiveData by inject()

    /**
     * Built lazily on first use in created, after stringsRepository has been injected. Each item
     * in the untyped list is rendered by whichever of these five delegates matches it.
     */
    private val adapter: AsyncListDifferDelegationAdapter<Any> by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            dynamicVerticalSpaceAdapterDelegate(),
            textItemAdapterDelegate(stringsRepository),
            alertBannerAdapterDelegate()
        )
    }

    override fun created(view: View) {
        // Must run first, because every setup method below reads binding.
        binding = FragmentInvoiceRespiteBinding.bind(boundView)
        fullscreen(true)

        // Rows are requested before any observer exists. LiveData still hands its latest value to
        // the observer added in setupObservers once the view lifecycle becomes active.
        viewModel.getViews(args.invoice)

        binding.respiteRows.adapter = adapter

        // observers
        setupObservers()

        // setup decoration
        setupDecorator()

        // toolbar and back navigation
        setupToolbarAndBackNav()

        // animations
        setupAnimations()

        // An invoice that has a notRespitableReason can never be submitted from this screen.
        binding.actionButton.isEnabled = args.invoice.notRespitableReason == null

        // Each tap logs the legacy click event, starts the request and reports a separate v2
        // screen. LOADING then hides buttonContainer.
        binding.actionButton.setOnClickListener {
            InvoicesEvents.invoiceApplyDeferralClicked().sendTo(tracker)
            viewModel.requestRespiteInvoice(args.invoice.id)
            sendAnalytics2Screen(Screenv2("ie_pay_later_apply"))
        }
    }

    private fun setupToolbarAndBackNav() {
        binding.appBar.setBackButtonListener { doOnBackPressed() }

        // Tied to viewLifecycleOwner, so the callback is removed with the view. While it exists,
        // it replaces the default back handling with a single popBackStack, the same action as the
        // toolbar button.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    doOnBackPressed()
                }
            }
        )
    }

    fun doOnBackPressed() {
        findNavController().popBackStack()
    }

    private fun setupDecorator() {
        binding.respiteRows.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupObservers() {
        with(viewModel) {
            // Each emission replaces the whole list, and the differ adapter works out the row
            // changes.
            views.observe(viewLifecycleOwner) { adapter.items = it }
            dataChange.observe(viewLifecycleOwner) {
                // Any other status value is ignored.
                when (it.status) {
                    DataStatus.SUCCESS -> {
                        binding.transactionView.success()
                        InvoicesEvents.invoiceApplyDeferralCompleted().sendTo(tracker)
                        InvoicesEventsv2.payLaterFinished().send()
                    }
                    DataStatus.ERROR -> {
                        // Only starts the failure path; the title and body chosen below replace
                        // the status view's text.
                        binding.transactionView.failed()
                        // 489: a deferral has already been requested for this invoice
                        if ((it.error as? HttpException)?.code() == 489) {
                            binding.transactionView.updateTitle(R.string.invoices_respite_statusview_error_already_requested_title)
                            binding.transactionView.updateBody(R.string.invoices_respite_statusview_error_already_requested_text)
                        } else {
                            binding.transactionView.updateTitle(R.string.invoices_respite_statusview_error_general_title)
                            binding.transactionView.updateBody(R.string.invoices_respite_statusview_error_general_text)
                        }
                        // The message may be null, for example when the error itself is null.
                        InvoicesEvents.invoiceApplyDeferralErrorEvent(it.error?.message).sendTo(tracker)
                    }
                    DataStatus.LOADING -> {
                        hideContentAndShowTransaction()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    private fun hideContentAndShowTransaction() {
        with(binding) {
            appBar.hide()
            respiteRows.hide()
            buttonContainer.hide()
            transactionView.show()
            transactionView.startAnimation()
        }
    }

    private fun setupAnimations() {
        with(binding) {
            // Links the end of each animation to its handler, so the close button is offered only
            // after the success or failure animation completes.
            transactionView.setAnimationEndListener(object : AnimatedProgressView.AnimationEndListener {
                override fun afterSuccessAnimationFinished() {
                    onTransactionSuccess()
                }

                override fun afterFailedAnimationFinished() {
                    onTransactionFailure()
                }
            })
        }
    }

    private fun onTransactionFailure() {
        binding.transactionView.setCloseButtonVisibility(true)
        binding.transactionView.setOnCloseListener {
            // Finds the NavController through the view of the first fragment in the activity's
            // fragment manager. If that view is null, tapping close does nothing. Because
            // inclusive is false, invoiceFragment stays on top.
            val view = requireActivity().supportFragmentManager.fragments.first().view
            if (view != null) {
                Navigation.findNavController(view).popBackStack(R.id.invoiceFragment, false)
            }
        }
    }

    private fun onTransactionSuccess() {
        binding.transactionView.updateTitle(R.string.invoices_respite_statusview_success_title)
        // The success body is loaded as HTML through stringsRepository, unlike the error texts,
        // which are plain resource ids.
        binding.transactionView.updateBody(stringsRepository.getHTMLString(R.string.invoices_respite_statusview_success_text))
        binding.transactionView.setCloseButtonVisibility(true)
        binding.transactionView.setOnCloseListener {
            // Posted before navigating so the invoice screen can react to the REQUEST_CODE result.
            // postValue delivers the value on the main thread later, not right away.
            result.postValue(Result(InvoiceFragment.REQUEST_CODE, Activity.RESULT_OK))
            val view = requireActivity().supportFragmentManager.fragments.first().view
            if (view != null) {
                Navigation.findNavController(view).popBackStack(R.id.invoiceFragment, false)
            }
        }
    }
}
