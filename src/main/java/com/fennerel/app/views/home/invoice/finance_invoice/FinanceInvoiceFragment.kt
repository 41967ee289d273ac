/*
 * Shows finance invoices in a swipe-to-refresh list whose contents, refresh spinner, help-row
 * spinner, badge counts and navigation are all driven by streams from the view model. The created
 * method binds the layout, sets up the list and viewed-invoice tracking, then subscribes to the
 * view model. That order matters because the observers write to the binding and the adapter.
 * Adapter callbacks either copy payment details or open an options bottom sheet for one invoice.
 * Badge state leaves this screen through the companion LiveData and the injected invoice
 * repository and badge manager.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import android.view.View
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.FinanceInvoiceFragmentBinding
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.home.invoice.InvoiceViewListener
import com.fennerel.app.views.home.invoice.displayAmount
import com.fennerel.app.views.home.invoice.displayTextWitoutSpaces
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.extensions.fadeTo
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.ViewedFinanceInvoicesRepository
import com.fennerel.repository.utils.DataStatus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class FinanceInvoiceFragment :
    BaseFragment(),
    NotDoneInvoiceAdapterListener,
    DoneInvoicesAdapterListener,
    InvoiceViewListener {
    companion object {
        /**
         * Shared by every instance of this fragment; it is fed from the view model's badge stream
         * with postValue.
         */
        val badge = MutableLiveData<Boolean>()
    }

    override fun getLayout() =
        R.layout.finance_invoice_fragment

    override val screen: String
        get() = "FennerelFinance Invoices - List"

    override val screenv2: Screenv2 by lazy {
        Screenv2("ie_list_tfinance")
    }

    private lateinit var binding: FinanceInvoiceFragmentBinding
    /**
     * Set after the first successful load and kept for the life of the fragment instance, so a
     * recreated view does not fetch again.
     */
    private var isDataShowBefore: Boolean = false
    private val TAG = "FinanceInvoiceFragment"
    private val viewModel: FinanceInvoiceViewModel by viewModel()
    private val stringsRepository: StringsRepository by inject()
    private val viewedFinanceInvoicesRepository: ViewedFinanceInvoicesRepository by inject()
    private val invoiceRepository: InvoiceRepository by inject()
    private val bottomBarBadgeManager: BottomBarBadgeManager by inject()

    /**
     * The fragment is passed as both the not-done and the done listener, so all row callbacks land
     * in the overrides below.
     */
    private var financeInvoiceAdapter =
        FinanceInvoiceAdapter(
            this,
            this,
            stringsRepository,
        )

    override fun created(view: View) {
        // The binding must be assigned first, because initRecyclerView and initViewModel both read
        // it.
        binding = FinanceInvoiceFragmentBinding.bind(boundView)
        initRecyclerView()
        initViewModel()
        // Pull-to-refresh passes true, while the first load in initViewModel uses the default
        // argument.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.getFinanceInvoices(true) }
    }

    private fun initRecyclerView() {
        binding.financeInvoiceRecyclerView.apply {
            setHasFixedSize(true)
            adapter = financeInvoiceAdapter
            addItemDecoration(GroupItemDecorator(requireContext()))
        }
        // Not-done invoices that are viewed are recorded in the repository, and checkAction asks
        // the view model to reload which invoices are viewed.
        setInvoiceViewListener(
            binding.financeInvoiceRecyclerView,
            financeInvoiceAdapter,
            onViewedNotDone = {
                viewedFinanceInvoicesRepository.addViewedInvoice(it)
            },
            checkAction = {
                viewModel.refreshViewedInvoices()
            },
        )
    }

    private fun initViewModel() {
        // When this fetch is skipped, the observers below still attach and receive the view
        // model's current value, which refills the adapter.
        if (!isDataShowBefore) {
            viewModel.getFinanceInvoices()
        }

        // LOADING only turns on the spinner. ERROR replaces the list with one error item, and any
        // other status leaves the items unchanged.
        viewModel.financeInvoices.observe(viewLifecycleOwner) {
            when (it.status) {
                DataStatus.SUCCESS -> {
                    binding.swipeRefreshLayout.isRefreshing = false
                    financeInvoiceAdapter.setItems(it.data)
                    isDataShowBefore = true
                }
                DataStatus.LOADING -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }
                DataStatus.ERROR -> {
                    hideBasicLoader()
                    binding.swipeRefreshLayout.isRefreshing = false
                    financeInvoiceAdapter.setItems(arrayListOf(createErrorStateItem()))
                }
                else -> { }
            }
            // Runs after every emission, including LOADING, so the whole list is redrawn each
            // time.
            financeInvoiceAdapter.notifyDataSetChanged()
        }

        viewModel.navigateLinkURL.observe(viewLifecycleOwner) {
            // A null URL shows the progress spinner on the help row. A real URL hides it and is
            // passed to the link handler.
            if (it == null) {
                toggleHelpLinkLoader(true)
            } else {
                toggleHelpLinkLoader(false)
                openLinkInBrowserAndRelogin(it)
            }
        }

        viewModel.shouldShowBadge.observe(viewLifecycleOwner) {
            badge.postValue(it)
        }

        viewModel.notViewedFinanceInvoices.observe(viewLifecycleOwner) {
            // The tab badge shows the sum of regular and finance counts. For example, 2 regular
            // plus 3 finance shows 5, and a null regular count counts as 0.
            val old = invoiceRepository.numberOfNotViewedInvoices.value ?: 0
            val updatedValue = old + it
            bottomBarBadgeManager.update(
                BottomBarBadgeManager.BottomTabBadgeUpdate(
                    tab = HomeActivity.BottomTab.INVOICES,
                    number = updatedValue,
                ),
            )
            // Only the finance count is stored, separately from the regular count read above.
            invoiceRepository._numberOfNotViewedFinanceInvoices.postValue(it)
        }

        // The flow is turned into LiveData so that it is collected only while the view lifecycle
        // is active.
        viewModel.navigateDirectionFlow
            .asLiveData()
            .observe(viewLifecycleOwner) { directions ->
                // Navigate with the controller of the activity's first fragment
                val navigationHost =
                    requireActivity()
                        .supportFragmentManager.fragments
                        .first()
                        .view
                // If that fragment has no view, the directions are dropped without navigating.
                navigationHost?.let { Navigation.findNavController(it).navigate(directions) }
            }
    }

    /**
     * Only attached children are searched, so nothing happens when the help row is scrolled
     * off-screen. Showing dims the row to 25% opacity and starts the spinner, and hiding reverses
     * both.
     */
    private fun toggleHelpLinkLoader(show: Boolean) {
        val helpRowHolder =
            binding.financeInvoiceRecyclerView.children.firstOrNull { it.id == R.id.invoice_help_row_item }
        helpRowHolder?.let {
            // The help row layout must contain both ids, or the non-null assertions throw.
            val helpRowItem = it.findViewById<View>(R.id.invoice_help_item)!!
            val progress = it.findViewById<AnimatedProgressView>(R.id.progress)!!
            if (show) {
                helpRowItem.fadeTo(0.25f)
                progress.showAndFadeIn()
                progress.startAnimation()
            } else {
                helpRowItem.fadeTo(1f)
                progress.fadeOutAndHide()
                progress.stopAnimation()
            }
        }
    }

    /**
     * The nullable amount is passed through unchanged to displayAmount.
     */
    override fun onCopyButtonAmountClicked(amount: Double?) {
        requireContext().displayAmount(amount)
    }

    override fun onCopyButtonOCRClicked(ocrNumber: String?) {
        requireContext().displayTextWitoutSpaces(ocrNumber)
    }

    /**
     * Unlike the amount and OCR copies, the bankgiro copy also sends an analytics event before
     * displaying.
     */
    override fun onCopyButtonBankgiroClicked(bankgiro: String?) {
        sendTo(InvoicesEvents.bankgiroCopyEvent(), tracker)
        requireContext().displayTextWitoutSpaces(bankgiro)
    }

    override fun onHandleButtonClick(financeInvoice: FinanceInvoice) {
        navigateToOptions(financeInvoice)
    }

    private fun navigateToOptions(financeInvoice: FinanceInvoice) {
        // The bottom sheet gets its own nav graph, a title, and the invoice under the key
        // "financeInvoice", which the options screen must use to read it.
        val directions =
            FinanceInvoiceFragmentDirections.actionInvoiceFragmentToInvoiceOptions(
                R.navigation.navigation_finance_invoice_options,
                stringsRepository.getString(R.string.invoices_nav_label),
                GenericBottomSheetData(
                    mapOf(
                        Pair("financeInvoice", financeInvoice),
                    ),
                ),
            )
        findNavController().safeNavigate(directions)
    }

    /**
     * The icon colour is taken from the current theme, so this needs an attached context.
     */
    private fun createErrorStateItem() =
        EmptyStateItem(
            imageRes = R.drawable.ic_exclamation,
            titleTextRes = R.string.invoices_finance_error_title,
            bodyTextRes = R.string.invoices_finance_error_info,
            iconColor = requireContext().resolveColor(R.attr.primaryBodyColor),
        )
}
