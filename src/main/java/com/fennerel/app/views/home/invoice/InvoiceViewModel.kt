/*
 * Builds the invoice tab: it loads invoices, invoice-area campaigns and recommendations, and
 * publishes them together as one Content on a shared flow. It also keeps the unviewed-invoice
 * counts and the tab badge up to date. getContent reuses parts of the last successful Content, and
 * it refetches a part only when asked or when that part is missing. getItems flattens a Content
 * into the ordered row list the screen shows. It also records which NOT_DONE invoices are active,
 * so refreshViewedInvoices can later drop the ones the user has already viewed. getInvoicePDF
 * reports the PDF for a single invoice on its own LiveData.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.OffersRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.app.views.BottomBarBadgeManager
import com.fennerel.app.views.home.HomeActivity
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.Event
import com.fennerel.commonCore.extensions.combine3
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.preferences.AppPreferenceUtils
import com.fennerel.commonUI.ThemedContext
import com.fennerel.commonUI.resolveColor
import com.fennerel.domain.BaseCampaignItem
import com.fennerel.domain.Invoice
import com.fennerel.domain.InvoiceItem
import com.fennerel.domain.InvoiceStatus
import com.fennerel.domain.LinkKey
import com.fennerel.domain.api.Area
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.EmptyStateItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.repository.CampaignRepository
import com.fennerel.repository.ViewedFinanceInvoicesRepository
import com.fennerel.repository.ViewedFennerelInvoicesRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import com.fennerel.repository.utils.filterSuccessOrError
import com.fennerel.repository.utils.mapToData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Extends BaseViewModel, which supplies navigateToFragmentDirection and fetchAndNavigateToLink for
 * the support rows.
 */
class InvoiceViewModel(
    val invoiceRepository: InvoiceRepository,
    linksRepository: LinksRepository,
    private val dispatcher: AppDispatchers,
    private val campaignRepository: CampaignRepository,
    private val offersRepository: OffersRepository,
    private val applicationPreferences: AppPreferenceUtils,
    private val viewedInvoicesRepository: ViewedFennerelInvoicesRepository,
    private val viewedFinanceInvoicesRepository: ViewedFinanceInvoicesRepository,
    private val bottomBarBadgeManager: BottomBarBadgeManager,
    private val themedContext: ThemedContext
) : BaseViewModel(linksRepository, dispatcher) {

    /**
     * Each post is wrapped in Event, so the PDF result reaches observers as a single event rather
     * than as a lasting state.
     */
    private val _invoicePdf = MutableLiveData<Event<Data<File>>>()
    val invoicePdf: LiveData<Event<Data<File>>> = _invoicePdf

    private val _shouldShowBadge = MutableLiveData<Boolean>()
    val shouldShowBadge: LiveData<Boolean> = _shouldShowBadge

    private val _shouldShowFinanceBadge = MutableLiveData<Boolean>()
    val shouldShowFinanceBadge: LiveData<Boolean> = _shouldShowFinanceBadge

    private val _notViewedInvoices = MutableLiveData<Int>()
    val notViewedInvoices: LiveData<Int> = _notViewedInvoices

    /**
     * Holds the NOT_DONE invoices that have not been viewed yet. getItems writes it and
     * refreshViewedInvoices narrows it, and both read it, so the two methods share this list.
     */
    private var activeInvoices: List<InvoiceItem> = emptyList()
    /**
     * Its replay cache is what getContent reads back as the previous successful result.
     */
    private var _content: MutableSharedFlow<Data<Content>> = createSharedFlowCacheLast()
    val content: SharedFlow<Data<Content>> = _content

    fun getContent(
        ignoreCache: Boolean = false,
        fetchInvoices: Boolean = false,
        fetchCampaigns: Boolean = false,
        fetchRecommendations: Boolean = false
    ) {
        // The cache is read before the loading value is emitted, because that emission becomes the
        // cached value and would hide the last success.
        val cache = _content.replayCache
            .firstOrNull()?.successOrNull()

        _content.tryEmit(Data.loading())

        viewModelScope.launch(dispatcher.io) {

            // Runs in its own coroutine and is not awaited, so the finance badge updates
            // independently of the Content emission below.
            getFinanceInvoices(ignoreCache)

            // Reuse the cached part unless a refetch is requested or nothing is cached yet
            val (invoicesResult, campaignsResult, recommendationResult) = combine3(
                when {
                    // Only invoices honour ignoreCache. Campaigns and recommendations are
                    // refetched only by their own flag or when they are missing from the cache.
                    fetchInvoices || ignoreCache || cache?.invoices == null -> getInvoices(ignoreCache)
                    else -> flowOf(Data.success(cache.invoices))
                },

                when {
                    fetchCampaigns || cache?.campaigns == null -> getCampaigns()
                    else -> flowOf(Data.success(cache.campaigns))
                },

                when {
                    fetchRecommendations || cache?.recommendations == null -> getRecommendations()
                    else -> flowOf(Data.success(cache.recommendations))
                }
            ).first()

            // The screen shows an error only if invoices failed and both other parts came back as
            // empty lists. If invoices failed but a campaign exists, a success is emitted with
            // invoices set to null.
            if (invoicesResult.isError() && campaignsResult.data?.isEmpty() == true && recommendationResult.data?.isEmpty() == true) {
                _content.tryEmit(Data(DataStatus.ERROR, null, invoicesResult.error))
            } else {
                _content.tryEmit(Data.success(Content(invoicesResult.successOrNull(),
                    campaignsResult.successOrNull(),
                    recommendationResult.successOrNull())))

                // Reads back the Content that was just emitted and runs getItems on it. This
                // refreshes activeInvoices, the badge and the not-viewed count.
                content.firstOrNull()?.data?.let { getItems(it) }
            }
        }
    }

    private fun getCampaigns() =
        campaignRepository.getCampaigns().filterSuccessOrError().map {
            if (it.isSuccess()) {
                // Keeps only campaigns for the invoice-tab area whose hideKey preference is not
                // true. For example, a campaign the user dismissed, whose hideKey is stored as
                // true, is dropped.
                val campaigns =
                    it.requireSuccess().filter { campaign ->
                        listOf(Area.INVOICE_TAB_LIST).contains(campaign.area) &&
                                !applicationPreferences.getBoolean(
                                    campaign.hideKey
                                )
                    }.map { item -> BaseCampaignItem.CampaignItem(item) }
                Data.success(campaigns)
            } else Data.error(it.requireError())
        }

    /**
     * Applies the same area and hideKey filter as getCampaigns, but to recommendations.
     */
    private fun getRecommendations() = offersRepository.getRecommendations().mapToData().map {
        if (it.isSuccess()) {
            val recommendations =
                it.requireSuccess().filter { recommendation ->
                    listOf(Area.INVOICE_TAB_LIST).contains(recommendation.area) &&
                            !applicationPreferences.getBoolean(recommendation.hideKey)
                }.map { item -> BaseCampaignItem.RecommendationItem(item) }
            Data.success(recommendations)
        } else Data.error(it.requireError())
    }

    private fun getInvoices(ignoreCache: Boolean = false) =
        invoiceRepository.getInvoices(ignoreCache).mapToData().map {
            if (it.isSuccess()) {
                val invoices = it.requireSuccess()
                Data.success(invoices)
            } else Data.error(it.requireError())
        }

    private fun getFinanceInvoices(ignoreCache: Boolean = false) {
        viewModelScope.launch(dispatcher.io) {
            val result = invoiceRepository.getFinanceInvoices(ignoreCache).first()
            result.whenSuccess {
                // Takes the NOT_DONE finance invoices that remain after the viewed ones are
                // removed. The size of that list is both the finance badge flag and the finance
                // not-viewed count.
                val viewedInvoices = viewedFinanceInvoicesRepository.removeViewedInvoices(it.invoices.filter { invoice -> invoice.status == InvoiceStatus.NOT_DONE })
                _shouldShowFinanceBadge.postValue(viewedInvoices.isNotEmpty())
                invoiceRepository._numberOfNotViewedFinanceInvoices.postValue(viewedInvoices.size)

                // The tab badge shows the Fennerel count plus the finance count, for example 2 + 3 =
                // 5. It is not updated while numberOfNotViewedInvoices has no value yet.
                invoiceRepository.numberOfNotViewedInvoices.value?.let {
                    bottomBarBadgeManager.update(BottomBarBadgeManager.BottomTabBadgeUpdate(
                        HomeActivity.BottomTab.INVOICES,
                        it + viewedInvoices.size
                    ))
                }
            }
        }
    }

    /**
     * Builds the rows in this order: empty state, active invoices, support block, campaigns,
     * recommendations, then a header with the DONE invoices, and finally a 32 spacer. For example,
     * 2 NOT_DONE and 1 DONE invoices with no campaigns give: 2 invoices, header, settings, help,
     * spacer 24, header, 1 invoice, spacer 32.
     */
    fun getItems(content: Content): List<Any> {
        val invoices = content.invoices
        val campaigns = content.campaigns
        val recommendations = content.recommendations

        val items: MutableList<Any> = mutableListOf()

        val recurringInvoices =
            invoices?.filter { it.status == InvoiceStatus.DONE }
        // This local list shadows the activeInvoices field, which is assigned explicitly below.
        val activeInvoices = invoices?.filter { it.status == InvoiceStatus.NOT_DONE } ?: emptyList()

        // The empty state appears only when all three parts are null or empty. The support rows
        // and the final spacer are still added after it.
        if (invoices.isNullOrEmpty() && campaigns.isNullOrEmpty() && recommendations.isNullOrEmpty())
            items.add(EmptyStateItem(
                R.drawable.ic_exclamation,
                R.string.invoices_no_invoices_title,
                R.string.invoices_no_invoices_info
            ))

        items.addAll(activeInvoices)
        // The active invoices are stored through viewedInvoicesRepository.update.
        // refreshViewedInvoices then strips out those already viewed and posts the badge and
        // count.
        this.activeInvoices = viewedInvoicesRepository.update(activeInvoices)
        refreshViewedInvoices()
        items.addAll(createSupportItems())

        campaigns.takeIf { !it.isNullOrEmpty() }?.let {
            items.addAll(it)
        }

        recommendations.takeIf { !it.isNullOrEmpty() }?.let {
            items.addAll(it)
        }


        recurringInvoices.takeIf { !it.isNullOrEmpty() }?.let {
            items.add(GroupHeaderItem(R.string.invoices_list_section_other_title))
            // Sets groupId on the Invoice objects themselves, which are the same objects held in
            // the Content passed in.
            it.forEach { it.groupId = 1 }
            items.addAll(it)
        }
        items.add(DynamicVerticalSpaceItem(32))

        return items
    }

    /**
     * Posts loading first. A saved file is returned at once; otherwise the PDF is downloaded on
     * Dispatchers.IO and the first emitted result is posted.
     */
    fun getInvoicePDF(invoiceID: String) {
        _invoicePdf.postValue(Event(Data(DataStatus.LOADING)))
        val savedInvoice = invoiceRepository.getSavedInvoice(invoiceID)
        if (savedInvoice == null) {
            viewModelScope.launch(Dispatchers.IO) {
                _invoicePdf.postValue(Event(invoiceRepository.downloadInvoicePDF(invoiceID).first()))
            }
        } else {
            _invoicePdf.postValue(Event(Data(DataStatus.SUCCESS, savedInvoice)))
        }
    }

    /**
     * Only ever narrows the current active list. For example, if 3 invoices are active and 1 has
     * been viewed, the badge stays on and the count becomes 2. When none are left, the badge turns
     * off and the count is 0.
     */
    fun refreshViewedInvoices() {
        this.activeInvoices = viewedInvoicesRepository.removeViewedInvoices(this.activeInvoices.toList())
        _shouldShowBadge.postValue(this.activeInvoices.isNotEmpty())
        _notViewedInvoices.postValue(this.activeInvoices.size)
    }

    /**
     * Produces a support header, a settings row and a help row, both in group 1, followed by a 24
     * spacer. The icon tint is resolved once from the theme attribute and shared by both rows.
     */
    private fun createSupportItems(): List<Any> {
        val items = mutableListOf<Any>()

        val iconTint = resolveColor(themedContext.context, R.attr.primaryBodyColor)
        items
            .addAll(
                listOf(
                    GroupHeaderItem(R.string.invoices_list_support_title),
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_settings.toDrawable(themedContext.context),
                        startIconColor = iconTint,
                        title = themedContext.context.getString(R.string.invoices_list_settings),
                        action = {
                            val action =
                                InvoicePagerFragmentDirections.actionInvoicesFragmentToInvoiceSettingFragment()
                            navigateToFragmentDirection(action)
                        },
                        groupId = 1,
                    ),
                    SimpleListDataItem(
                        startIcon = R.drawable.ic_question.toDrawable(themedContext.context),
                        startIconColor = iconTint,
                        title = themedContext.context.getString(R.string.invoices_list_invoice_help),
                        action = { fetchAndNavigateToLink(LinkKey.MTSE_INVOICE_SUPPORT) },
                        groupId = 1
                    ),
                    DynamicVerticalSpaceItem(24)
                )
            )
        return items
    }

    /**
     * Each field is null when that part failed or returned no data, so getItems and the error
     * check in getContent treat null as absent.
     */
    data class Content(
        val invoices: List<Invoice>?,
        val campaigns: List<BaseCampaignItem.CampaignItem>?,
        val recommendations: List<BaseCampaignItem.RecommendationItem>?
    )

}
