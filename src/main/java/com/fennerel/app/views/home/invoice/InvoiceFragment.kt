/*
 * Shows the invoices list. It loads invoices, campaigns and recommendations through the view model
 * and renders them in one adapter, and it handles that adapter's row callbacks: PDFs, copy
 * buttons, hiding and opening campaigns. `created` binds the view and then attaches the recycler,
 * the observers and pull-to-refresh, in that order. View model streams drive the list state, PDF
 * opening, help links, cross-screen navigation and the bottom-bar badge counts. `onDestroyView`
 * signals the adapter through a shared flow before the binding is cleared.
 */
package com.fennerel.app.views.home.invoice

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.fennerel.analytics.enums.EventAction
import com.fennerel.analytics.events.CampaignEvents
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analytics.models.fennerelEvent
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.core.ResultLiveData
import com.fennerel.app.core.ui.BaseActivity
import com.fennerel.app.core.ui.BaseFragment
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.VideoRepository
import com.fennerel.app.utils.CachedInvoicePayment
import com.fennerel.app.utils.extensions.openLinkInBrowser
import com.fennerel.app.utils.extensions.openPdfWithIntent
import com.fennerel.app.utils.extensions.safeNavigate
import com.fennerel.app.utils.extensions.sharePdf
import com.fennerel.app.v2.R
import com.fennerel.app.v2.databinding.InvoiceFragmentBinding
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.GroupItemDecorator
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.app.views.home.invoice.adapter.InvoiceAdapter
import com.fennerel.app.views.home.invoice.adapter.NotDoneInvoiceAdapterListener
import com.fennerel.app.views.home.invoice.adapter.OffersAndCampaignsAdapterListener
import com.fennerel.app.views.home.invoice.adapter.PaidInvoicesAdapterListener
import com.fennerel.app.views.video.MediaPlayerPool
import com.fennerel.commonCore.AppCoroutineScope
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.EventObserver
import com.fennerel.commonCore.Result
import com.fennerel.commonCore.extensions.capitalizeFirstLetter
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.logx.Logx
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.extensions.hide
import com.fennerel.commonUI.extensions.fadeTo
import com.fennerel.commonUI.extensions.showAndFadeIn
import com.fennerel.commonUI.extensions.fadeOutAndHide
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.views.AnimatedProgressView
import com.fennerel.commonUI.views.GenericBottomSheetData
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.Invoice
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Campaign
import com.fennerel.domain.api.Recommendation
import com.fennerel.domain.api.Tag
import com.fennerel.domain.api.mapToCampaignViewData
import com.fennerel.domain.api.title
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.ViewedFennerelInvoicesRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.MutableSharedFlow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

/**
 * The fragment passes itself to the adapter as every listener it needs, so all row clicks come
 * back to the overrides below.
 */
class InvoiceFragment : BaseFragment(),
    NotDoneInvoiceAdapterListener,
    PaidInvoicesAdapterListener,
    InvoiceViewListener,
    OffersAndCampaignsAdapterListener {

    companion object {
        /**
         * Compared with results posted to the injected ResultLiveData; a match with RESULT_OK
         * reloads the content.
         */
        const val REQUEST_CODE = 1015
        /**
         * Companion-level, so the value outlives any single fragment or view; observers below post
         * view model values into it.
         */
        val badge = MutableLiveData<Boolean>()
        val badgeFinance = MutableLiveData<Boolean>()
    }

    /**
     * Non-null only from `created` until `onDestroyView`; reading `binding` outside that window
     * throws through the `!!`.
     */
    private var _binding: InvoiceFragmentBinding? = null
    private val binding: InvoiceFragmentBinding get() = _binding!!
    /**
     * Kept on the fragment, not the view, so a recreated view skips the first fetch. It is set
     * only on SUCCESS, so after an error the next view creation fetches again.
     */
    private var isDataShowBefore = false

    override val screen: String = "Fennerel Invoices - List"
    override val screenv2: Screenv2 by lazy { Screenv2("ie_list") }
    private val TAG = "InvoiceFragment"

    private val viewModel: InvoiceViewModel by viewModel()
    private val cachedInvoicePayment: CachedInvoicePayment by inject()
    private val viewedInvoicesRepository: ViewedFennerelInvoicesRepository by inject()
    private val stringsRepository: StringsRepository by inject()
    private val invoiceRepository: InvoiceRepository by inject()
    private val result: ResultLiveData by inject()
    private val videoRepository: VideoRepository by inject()
    private val appDispatchers: AppDispatchers by inject()
    private val appCoroutineScope: AppCoroutineScope by inject()
    private val appPreferenceUtils: AppPreferenceUtils by inject()
    private val bottomBarBadgeManager: BottomBarBadgeManager by inject()
    /**
     * The pool is resolved with the "invoices" group id passed as a Koin parameter.
     */
    private val mediaPlayerPool: MediaPlayerPool by inject { parametersOf(MediaPlayerPool.MediaPlayerPoolGroupId("invoices")) }
    /**
     * Handed to the adapter so it is told when the view is destroyed.
     */
    private val onDestroyedViewFlow: MutableSharedFlow<Boolean> = createSharedFlowNoCache()

    /**
     * Built once per fragment instance, so it keeps its items across view recreation. Reading the
     * lazy injected fields here resolves them while the fragment is constructed.
     */
    private val invoiceAdapter = InvoiceAdapter(
        this,
        this,
        this,
        cachedInvoicePayment,
        stringsRepository,
        videoRepository,
        appDispatchers,
        appCoroutineScope,
        mediaPlayerPool,
        this,
        onDestroyedViewFlow
    )

    override fun getLayout(): Int =
        R.layout.invoice_fragment

    /**
     * The binding must exist before the recycler and observers use it, and the adapter must be
     * attached before content starts arriving.
     */
    override fun created(view: View) {
        _binding = InvoiceFragmentBinding.bind(boundView)
        initRecyclerView()
        initViewModel()
        initViews()
        fullscreen(false)
    }

    override fun onDestroyView() {
        // Emitted while the adapter is still attached. Setting the adapter to null then lets the
        // long-lived adapter drop the destroyed RecyclerView.
        onDestroyedViewFlow.tryEmit(true)
        _binding?.invoicesRecyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Turns off the help-row spinner that the navigateLinkURL observer starts, for example
        // when coming back from the browser.
        toggleHelpLinkLoader(false)
    }

    private fun initViews() {
        // Pull-to-refresh bypasses the cache and asks for all three sources.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.getContent(
                ignoreCache = true,
                fetchInvoices = true,
                fetchCampaigns = true,
                fetchRecommendations = true
            )
        }
    }

    private fun initRecyclerView() {
        with(binding.invoicesRecyclerView) {
            setHasFixedSize(true)
            adapter = invoiceAdapter
            addItemDecoration(GroupItemDecorator(requireContext()))
            // When an invoice is reported viewed it is stored in the repository, and the second
            // callback asks the view model to recount viewed invoices.
            setInvoiceViewListener(
                this,
                invoiceAdapter,
                { invoice ->
                    viewedInvoicesRepository.addViewedInvoice(invoice)
                },
                { viewModel.refreshViewedInvoices() }
            )
        }
    }

    private fun initViewModel() {
        // Only the first view creation triggers a load; later views reuse the adapter's items
        // until a refresh.
        if (!isDataShowBefore) {
            viewModel.getContent()
        }

        // The flow is observed as LiveData bound to the view lifecycle, so updates stop once the
        // view is gone.
        viewModel.content.asLiveData().observe(viewLifecycleOwner) { data: Data<InvoiceViewModel.Content> ->
            when (data.status) {
                DataStatus.SUCCESS -> {
                    binding.invoiceShimmerView.hide()
                    binding.swipeRefreshLayout.isRefreshing = false
                    // If the invoices are null or empty, the list shows only the empty-state row.
                    // Campaigns or recommendations in the same content are not shown then.
                    if (!data.data?.invoices.isNullOrEmpty()) {
                        data.data?.let { invoiceAdapter.setItems(viewModel.getItems(it)) }
                    } else invoiceAdapter.setItems(arrayListOf(createEmptyStateItem()))
                    isDataShowBefore = true
                }

                DataStatus.LOADING -> {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                DataStatus.ERROR -> {
                    hideBasicLoader()
                    binding.invoiceShimmerView.hide()
                    binding.swipeRefreshLayout.isRefreshing = false
                    invoiceAdapter.setItems(arrayListOf(createErrorStateItem()))
                }

                else -> {
                }
            }
            // Runs for every status, LOADING included, after the adapter items have been set.
            invoiceAdapter.notifyDataSetChanged()
        }

        // A PDF result from `getInvoicePDF` either opens the PDF or reports an error through the
        // activity.
        viewModel.invoicePdf.observe(viewLifecycleOwner, EventObserver { data ->
            when (data.status) {
                DataStatus.SUCCESS -> {
                    hideBasicLoader()

                    // Older Android versions get a dialog to open or share the PDF instead of the in-app viewer
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
                        // On API 27 and above the file goes to the PDF screen; on API 26 (O) and
                        // below the dialog is used, because the check is strictly greater than O.
                        navigateToPdfActivity(data.requireSuccess())
                    } else {
                        data.data?.let { showAlertDialog(it) }
                    }
                }

                DataStatus.LOADING -> {
                    showBasicLoader()
                }

                DataStatus.ERROR -> {
                    hideBasicLoader()
                    (requireActivity() as BaseActivity).handleException(data.requireError())
                }

                else -> {
                }
            }
        })

        // A null value means the link is still being fetched, so the help row shows a spinner
        // until `onResume` or a later call hides it.
        viewModel.navigateLinkURL.observe(viewLifecycleOwner) { linkProperties ->
            InvoicesEvents.supportClickedEvent().sendTo(tracker)
            if (linkProperties == null) toggleHelpLinkLoader(true)
            openLinkInBrowserAndRelogin(linkProperties)
        }

        result.observe(viewLifecycleOwner) { result: Result ->
            if (result.requestCode == REQUEST_CODE && result.resultCode == Activity.RESULT_OK) viewModel.getContent(
                true
            )
        }
        viewModel.shouldShowBadge.observe(viewLifecycleOwner) { shouldShowBadge ->
            badge.postValue(shouldShowBadge)
        }

        viewModel.shouldShowFinanceBadge.observe(viewLifecycleOwner) { shouldShowBadge ->
            badgeFinance.postValue(shouldShowBadge)
        }

        viewModel.notViewedInvoices.observe(viewLifecycleOwner) {
            // The tab badge is the sum of both counts, with a missing finance count taken as 0.
            // For example, 2 finance plus 3 here gives 5. This count is then published to the
            // repository.
            val totalNotViewed = (invoiceRepository.numberOfNotViewedFinanceInvoices.value ?: 0) + it
            bottomBarBadgeManager.update(
                BottomBarBadgeManager.BottomTabBadgeUpdate(
                    HomeActivity.BottomTab.INVOICES,
                    totalNotViewed
                )
            )
            invoiceRepository._numberOfNotViewedInvoices.postValue(it)
        }
        // Navigation uses the controller of the first fragment in the activity's fragment manager,
        // so the directions must belong to that graph. If that fragment has no view, the
        // navigation is dropped.
        viewModel.navigateDirectionFlow.asLiveData().observe(viewLifecycleOwner) { directions ->
            val homeEntryPoint = requireActivity().supportFragmentManager.fragments.first()
            homeEntryPoint.view?.let { homeView ->
                val homeNavController = Navigation.findNavController(homeView)
                homeNavController.navigate(directions)
            }
        }
    }

    /**
     * Used when content loads but has no invoices; it carries no image, unlike the error item.
     */
    private fun createEmptyStateItem(): EmptyStateItem {
        return EmptyStateItem(
            titleTextRes = R.string.invoices_list_no_content_title,
            bodyTextRes = R.string.invoices_list_no_content_subtitle,
        )
    }

    /**
     * The icon tint comes from the theme attribute, so this needs an attached context.
     */
    private fun createErrorStateItem(): EmptyStateItem {
        return EmptyStateItem(
            imageRes = R.drawable.ic_exclamation,
            titleTextRes = R.string.invoices_error_title,
            bodyTextRes = R.string.invoices_error_info,
            iconColor = requireContext().resolveColor(R.attr.primaryBodyColor)
        )
    }

    /**
     * Only rows currently attached to the RecyclerView are searched. If the help row is off
     * screen, nothing changes. The row layout must contain both inner views, or the `!!` throws.
     */
    private fun toggleHelpLinkLoader(show: Boolean) {
        val rowInflated = binding.invoicesRecyclerView.children
            .filter { it.id == R.id.invoice_help_row_item }
            .firstOrNull()

        if (rowInflated != null) {
            val helpContainer = rowInflated.findViewById<View>(R.id.invoice_help_item)!!
            val progress = rowInflated.findViewById<AnimatedProgressView>(R.id.progress)!!

            // Showing dims the help content to 25% opacity and starts the progress animation;
            // hiding restores full opacity and stops it.
            if (show) {
                helpContainer.fadeTo(0.25f)
                progress.showAndFadeIn()
                progress.startAnimation()
            } else {
                helpContainer.fadeTo(1.0f)
                progress.fadeOutAndHide()
                progress.stopAnimation()
            }
        }
    }

    private fun navigateToPdfActivity(file: File) {
        // A missing file is ignored silently, with no navigation and no message.
        if (file.exists()) {
            findNavController().safeNavigate(
                InvoiceFragmentDirections.actionInvoiceFragmentToShowPDFActivity(file)
            )
        }
    }

    override fun onDownloadPDFClicked(invoiceID: String) {
        // The PDF arrives later through the invoicePdf observer; the analytics events are sent
        // straight away.
        viewModel.getInvoicePDF(invoiceID)
        InvoicesEvents.showPDFClickedEvent().sendTo(tracker)
        InvoicesEventsv2.invoicePdfDisplayed(false).send()
    }

    override fun onCopyButtonOCRClicked(ocrNumber: String?) {
        requireContext().displayTextWitoutSpaces(ocrNumber)
        InvoicesEvents.copyOCRClickedEvent().sendTo(tracker)
    }

    override fun onCopyButtonAmountClicked(ocrAmount: Double?) {
        requireContext().displayAmount(ocrAmount)
        InvoicesEvents.copyAmountClickedEvent().sendTo(tracker)
    }

    override fun onCopyButtonLeftToPayAmountClicked(leftToPay: Double?) {
        requireContext().displayAmount(leftToPay)
        InvoicesEvents.copyLeftToPayClickedEvent().sendTo(tracker)
    }

    override fun onContactSergelClicked() {
        // Goes through the same link fetch as campaign link keys, ending in the navigateLinkURL
        // observer.
        viewModel.fetchAndNavigateToLink(LinkKey.SERGEL)
    }

    override fun onHandleButtonClick(invoice: Invoice) {
        navigateToOptions(invoice)
    }

    private fun navigateToOptions(invoice: Invoice) {
        // The invoice is packed under the key "invoice" in the bottom sheet data, and the options
        // screen reads it back from there.
        val action =
            InvoiceFragmentDirections.actionInvoiceFragmentToInvoiceOptions(
                graphId = R.navigation.navigation_invoice_options,
                navLabel = stringsRepository.getString(R.string.invoices_nav_label),
                data = GenericBottomSheetData(mapOf("invoice" to invoice))
            )
        findNavController().safeNavigate(action)
    }

    /**
     * Each button runs its action and then cancels the dialog; cancel only closes it.
     */
    private fun showAlertDialog(file: File) {
        val builder = AlertDialog.Builder(requireContext())
        val dialogView =
            layoutInflater.inflate(R.layout.invoice_pdf_alert_dialog, null)
        builder.setView(dialogView)
        val dialog = builder.show()

        dialogView.findViewById<TextView>(R.id.open_pdf)!!.setOnClickListener {
            openPDF(file)
            dialog.cancel()
        }

        dialogView.findViewById<TextView>(R.id.share_pdf)!!.setOnClickListener {
            context?.sharePdf(file)
            dialog.cancel()
        }

        dialogView.findViewById<TextView>(R.id.cancel)!!.setOnClickListener {
            dialog.cancel()
        }
    }

    private fun openPDF(file: File) {
        // Any failure while starting the viewer, such as no app that handles PDFs, shows a long
        // toast and logs the message.
        try {
            startActivity(requireContext().openPdfWithIntent(file))
        } catch (e: Exception) {
            Toast.makeText(context, R.string.pdf_toast_no_external_app, Toast.LENGTH_LONG)
                .show()
            Logx.v(TAG, e.message.toString())
        }
    }

    override fun onHideCampaignOrRecommendation(item: BaseCampaignItem, adapterPosition: Int) {
        // The event is sent and `true` is stored under the item's hideKey before the row is
        // removed.
        CampaignEvents.campaignHiddenEvent(screen, item.title)
            .sendTo(tracker)
        appPreferenceUtils.save(item.hideKey, true)

        (invoiceAdapter.items as MutableList<Any>).apply {
            removeAt(adapterPosition)
            invoiceAdapter.setItems(this)
        }

        invoiceAdapter.notifyItemRemoved(adapterPosition)
    }

    override fun onPuffPressed(campaign: Campaign) {
        // The `when` works as an expression: FLASHLIGHT campaigns build a fixed Offers click
        // event, and the others build a campaign click with the capitalized title. Whichever is
        // built is sent once.
        when (campaign.tag) {
            Tag.FLASHLIGHT -> {
                fennerelEvent {
                    category = "Offers"
                    action = EventAction.CLICK
                    label = "Offers - Black Week"
                }
            }
            else -> CampaignEvents.campaignClickedEvent(
                screen,
                campaign.title.capitalizeFirstLetter()
            )
        }.sendTo(tracker)

        openCampaignOrPuffLinks(campaign)
    }

    override fun onRecommendationClicked(recommendation: Recommendation) {
        // A recommendation with no link is ignored, and no analytics event is sent.
        val link = recommendation.link ?: return
        CampaignEvents
            .campaignClickedEvent(
                screen,
                recommendation.title,
                recommendation.id
            )
            .sendTo(tracker)

        // The link is matched in lower case; its query keeps its case-sensitive values. Any other
        // link goes to the browser.
        if (link.lowercase().startsWith("mitttelia://", true)) {
            val uri = Uri.parse(link.replaceBefore("?", link.substringBefore("?").lowercase(), link.lowercase()))
            val deepLinkIntent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(deepLinkIntent)
        } else {
            openLinkInBrowser(link)
        }
    }

    private fun openCampaignOrPuffLinks(campaign: Campaign) {
        // A link key takes precedence, then a URL, then the campaign screen. For example, a null
        // puff, or an empty key with a null URL, opens the campaign activity. A non-empty key is
        // resolved through the view model.
        when {
            campaign.puff?.ctaLinkKey.isNullOrEmpty() -> {
                if (campaign.puff?.ctaUrl.isNullOrEmpty()) {
                    findNavController().navigate(
                        InvoiceFragmentDirections.actionInvoiceFragmenttToCampaignActivity(
                            campaignViewData = campaign.mapToCampaignViewData(),
                            sourceNavGraph = "Offers"
                        )
                    )
                } else {
                    openLinkInBrowser(campaign.puff?.ctaUrl!!)
                }
            }
            else -> viewModel.fetchAndNavigateToLink(campaign.puff?.ctaLinkKey!!)
        }
    }
}
