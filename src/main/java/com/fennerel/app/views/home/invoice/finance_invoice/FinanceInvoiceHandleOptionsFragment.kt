/*
 * Shows the handling options for one finance invoice as rows in a list inside a shared bottom
 * sheet. created binds the layout and passes the invoice from the navigation arguments to the view
 * model, along with whether a pending payment is cached for its OCR. It then wires observers, row
 * decoration, the sheet toolbar and the progress animation. The view model's row list fills the
 * delegate adapter, and its two navigation streams go either to this fragment's nav controller or
 * to the activity's first fragment. Its dataChange status switches the screen between the options
 * list and an animated progress view.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.view.View
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.adapter.newDelegateAdapter
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FragmentInvoiceHandleOptionsBinding
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.subscription_details.adapter.alertBannerAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.groupHeaderAdapterDelegate
import com.fennerel.app.views.subscription_details.adapter.simpleListItemAdapterDelegate
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.show
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetDialogViewModel
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FinanceInvoiceHandleOptionsFragment :
    BaseFragment() {

    override val screen = "Invoices - Request a deferral"

    override fun getLayout(): Int = R.layout.fragment_invoice_handle_options

    override fun created(view: View) {

        // binding must be assigned before anything else here, because the adapter hookup and every
        // setup call below read the lateinit property.
        binding = FragmentInvoiceHandleOptionsBinding.bind(boundView)
        binding.optionsRows.adapter = adapter

        // pass args to viewmodel and initiate views with correct data.
        viewModel.getViews(args.financeInvoice, cachedInvoicePayment.checkIfPendingTransaction(args.financeInvoice.ocr))

        setupObservers()
        setupDecorator()
        setupBottomSheetToolbar()
        setupAnimations()
    }

    private lateinit var binding: FragmentInvoiceHandleOptionsBinding

    private val viewModel: FinanceInvoiceHandleOptionsViewModel by viewModel()
    /**
     * Scoped to the activity, so this fragment configures the same toolbar instance that the
     * hosting bottom sheet observes.
     */
    private val bottomSheetViewModel: GenericBottomSheetDialogViewModel by sharedViewModel(
        owner = { requireActivity() })

    private val args: FinanceInvoiceHandleOptionsFragmentArgs by navArgs()

    val result: ResultLiveData by inject()
    private val cachedInvoicePayment: CachedInvoicePayment by inject()
    private val stringsRepository: StringsRepository by inject()

    /**
     * Lazy, so the list keeps one adapter that renders header rows, simple item rows and alert
     * banners.
     */
    private val adapter by lazy {
        newDelegateAdapter(
            groupHeaderAdapterDelegate(),
            simpleListItemAdapterDelegate(),
            alertBannerAdapterDelegate()
        )
    }

    private fun setupObservers() {
        viewModel.views.observe(viewLifecycleOwner) { list ->
            adapter.setItems(list)
        }
        viewModel.navigation.asLiveData().observe(viewLifecycleOwner) {
            findNavController().safeNavigate(it)
        }
        // If that fragment has no view yet, the navigation event is dropped without effect.
        viewModel.navigationViaParent.asLiveData().observe(viewLifecycleOwner) {
            // navigate with the nav controller of the activity's first fragment
            requireActivity().supportFragmentManager.fragments.first().view?.let { view ->
                Navigation.findNavController(view).navigate(it)
            }
        }
        // Each status decides which of the two views is visible, so the list and the progress view
        // are never shown together.
        viewModel.dataChange.asLiveData().observe(viewLifecycleOwner) { response ->
            when (response.status) {
                DataStatus.SUCCESS -> {
                    // The animation is stopped before hiding, so it does not keep running off
                    // screen.
                    binding.transactionView.stop()
                    binding.transactionView.hide()
                    binding.optionsRows.show()
                }
                DataStatus.ERROR -> {
                    binding.optionsRows.hide()
                    binding.transactionView.show()
                    // The error's own message becomes the body, and its cause's message becomes
                    // the title. If either is null, the text already in the view is kept.
                    response.error?.localizedMessage?.let { txViewErrorBody ->
                        binding.transactionView.updateBody(txViewErrorBody)
                    }
                    response.error?.cause?.localizedMessage?.let { errorString ->
                        binding.transactionView.updateTitle(errorString)
                    }
                    // This plays the failure animation, and afterFailedAnimationFinished brings
                    // the list back once it ends.
                    binding.transactionView.failed()
                }
                DataStatus.LOADING -> {
                    binding.optionsRows.hide()
                    binding.transactionView.show()
                    binding.transactionView.startAnimation()
                }
            }
        }
    }

    private fun setupDecorator() {
        binding.optionsRows.addItemDecoration(GroupItemDecorator(requireContext()))
    }

    private fun setupBottomSheetToolbar() {
        bottomSheetViewModel.apply {
            // The view model is shared across the activity, so clearing it first drops toolbar
            // settings left by earlier screens.
            clear()
            toolbarSmallTitle.value = stringsRepository.getString(R.string.invoices_actions_title)
            // postValue applies on a later main-thread pass, while the neighbouring values apply
            // immediately.
            showToolbarBackButton.postValue(false)
            showToolbarEndButton.value = true
            setEndButtonIcon.value = R.drawable.ic_close_with_circle.toDrawable(requireContext())
            // The close icon only signals the host, which clears and dismisses the sheet.
            setEndButtonAction.value = {
                bottomSheetViewModel.clearAndDismiss.value = true
            }
            enableScrollDownNudge.value = true
            // Limits the sheet to 0.55 of the flexible display height.
            constrainToFlexibleDisplayHeight(height = 0.55)
        }
    }

    private fun setupAnimations() {

        binding.transactionView.setAnimationEndListener(
            object : AnimatedProgressView.AnimationEndListener {
                // Returns to the options once the failure animation has finished playing.
                override fun afterFailedAnimationFinished() {
                    with(binding) {
                        optionsRows.show()
                        transactionView.hide()
                    }
                }

                // Empty because the SUCCESS branch already hides the progress view and shows the
                // list.
                override fun afterSuccessAnimationFinished() {
                }

            }
        )
    }


}
