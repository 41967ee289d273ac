/*
 * Shows the handling options for one invoice inside a shared bottom sheet, as rows built by the
 * view model. On creation the fragment binds the layout and asks the view model for rows, passing
 * the navigation-argument invoice and whether a payment for its OCR is pending. It then wires
 * observers, list decoration, the sheet toolbar and the progress-view listener. After that the
 * view model drives the screen: its row list fills the adapter, its two navigation streams move
 * either this fragment's controller or the host's first fragment's controller, and its data-change
 * status swaps between the list and the progress view. The sheet is set up and dismissed through
 * the activity-scoped bottom sheet view model.
 */
package com.fennerel.app.views.home.invoice

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceHandleOptionsBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.dynamicVerticalSpaceAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InvoiceHandleOptionsFragment : BaseFragment() {
    private lateinit var binding: FragmentInvoiceHandleOptionsBinding

    override fun getLayout() = R.layout.fragment_invoice_handle_options
    private val stringsRepository: StringsRepository by inject()
    override val screen = "Invoices - Request a deferral"
    override val screenv2 by lazy { Screenv2("ie_payment_info") }
    private val viewModel: InvoiceHandleOptionsViewModel by viewModel()

    private val args: InvoiceHandleOptionsFragmentArgs by navArgs()
    val result: ResultLiveData by inject()

    private val cachedInvoicePayment: CachedInvoicePayment by inject()
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel()

    /**
     * Built lazily, once per fragment instance, with one delegate per row type the view model can
     * emit: group header, simple list item, alert banner and vertical spacer.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            alertBannerAdapterDelegate(),
            dynamicVerticalSpaceAdapterDelegate()
        )
    }

    override fun created(view: View) {
        binding = FragmentInvoiceHandleOptionsBinding.bind(boundView)

        binding.optionsRows.adapter = adapter

        // The pending-transaction flag is read from the cached payment store at this moment, keyed
        // by the invoice's OCR, so the rows reflect that cache only as of view creation.
        viewModel.getViews(args.invoice, cachedInvoicePayment.checkIfPendingTransaction(args.invoice.ocr))

        setupObservers()
        setupDecorator()
        setupBottomSheetToolbar()
        setupAnimations()
    }

    private fun setupObservers() {
        // Observe and display the option rows
        viewModel.views.observe(viewLifecycleOwner, {
            adapter.setItems(it)
        })

        // Observe and follow selected navigation path
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner, {
            findNavController().navigate(it)
        })

        viewModel.navigationViaParent.asLiveData().observe(viewLifecycleOwner, {
            // Navigates with the controller of the activity's first fragment rather than this
            // sheet's own, so the destination opens at host level. If that fragment has no view,
            // nothing happens; if the activity has no fragments, first() throws.
            requireActivity().supportFragmentManager.fragments.first().view?.let { parentView ->
                Navigation.findNavController(parentView).navigate(it)
            }
        })

        viewModel.closeBottomSheet.observe(viewLifecycleOwner, EventObserver {
            // Setting clearAndDismiss to true is the same signal the toolbar close button sends,
            // so a view-model request and a user tap close the sheet the same way.
            bottomSheetViewModel.clearAndDismiss.value = true
        })

        viewModel.dataChange.asLiveData().observe(viewLifecycleOwner, {
            // Loading hides the rows behind the progress animation. Success stops the animation
            // and brings the rows back. Error shows the failure state. Any other status leaves the
            // views unchanged.
            when (it.status) {
                DataStatus.SUCCESS -> {
                    binding.transactionView.stop()
                    binding.transactionView.hide()
                    binding.optionsRows.show()
                }
                DataStatus.ERROR -> {
                    binding.optionsRows.hide()
                    binding.transactionView.show()
                    // The error's own message becomes the body and its cause's message the title;
                    // when either is missing, the view keeps the text it already had.
                    it.error?.localizedMessage?.let{ errorBody -> binding.transactionView.updateBody(errorBody) }
                    it.error?.cause?.localizedMessage?.let{ errorTitle -> binding.transactionView.updateTitle(errorTitle) }
                    binding.transactionView.failed()
                }
                DataStatus.LOADING -> {
                    binding.optionsRows.hide()
                    binding.transactionView.show()
                    binding.transactionView.startAnimation()
                }
                else -> {}
            }
        })
    }

    private fun setupDecorator() {
        binding.optionsRows.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupBottomSheetToolbar() {
        // Clearing first means toolbar settings left by an earlier screen in the same shared sheet
        // do not carry over.
        bottomSheetViewModel.clear()
        bottomSheetViewModel.toolbarSmallTitle.value = stringsRepository.getString(R.string.invoices_actions_title)
        bottomSheetViewModel.showToolbarBackButton.postValue(false)
        bottomSheetViewModel.showToolbarEndButton.value = true
        bottomSheetViewModel.setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
        bottomSheetViewModel.setEndButtonAction.value = { bottomSheetViewModel.clearAndDismiss.value = true }
        bottomSheetViewModel.enableScrollDownNudge.value = true
        // Caps the sheet at 0.55 of the flexible display height.
        bottomSheetViewModel.constrainToFlexibleDisplayHeight(0.55)
    }

    private fun setupAnimations() {
        binding.transactionView.setAnimationEndListener(object: AnimatedProgressView.AnimationEndListener{
            override fun afterFailedAnimationFinished() {
                // The failed state is only temporary: once its animation finishes, the option rows
                // return and the progress view is hidden.
                binding.optionsRows.show()
                binding.transactionView.hide()
            }

            override fun afterSuccessAnimationFinished() {
                /* no needed atm*/
            }
        })
    }
}
