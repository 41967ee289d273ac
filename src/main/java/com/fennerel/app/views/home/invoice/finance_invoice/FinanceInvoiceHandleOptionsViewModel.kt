/*
 * Builds the rows for a finance invoice's handle-options screen and turns a tap on the PDF row
 * into status events and a navigation event. getViews assembles the rows and posts them to views.
 * The PDF row's action sends analytics events and then calls fetchInvoicePDF. That method emits
 * loading on dataChange, then either opens a locally saved file at once or collects the
 * repository's download flow on the IO dispatcher. Each outcome is reported on dataChange, and a
 * file, when there is one, is sent on navigation.
 */
package com.fennerel.app.views.home.invoice.finance_invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.compose.sendAnalyticsEvent
import com.fennerel.analytics.events.InvoicesEvents
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.utils.toDrawable
import com.fennerel.app.v2.R
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.FeatureToggle
import com.fennerel.domain.Session
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.fennerel_finance.FinanceInvoice
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class FinanceInvoiceHandleOptionsViewModel(
    val featureFlags: Set<FeatureToggle>,
    val themedContext: ThemedContext,
    val invoiceRepository: InvoiceRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val tracker: AnalyticService,
    val session: Session,
    val linksRepository: LinksRepository,
) : BaseViewModel(linksRepository, dispatchers) {
    /**
     * The rows are of mixed types (AlertBannerItem, GroupHeaderItem and SimpleListDataItem), so
     * whatever renders them has to dispatch on each item's type.
     */
    private val _views = MutableLiveData<List<Any>>()
    val views: LiveData<List<Any>> = _views

    private val _navigation = createSharedFlowNoCache<NavDirections>()
    val navigation = _navigation.asSharedFlow()

    private val _navigationViaParent = createSharedFlowNoCache<NavDirections>()
    val navigationViaParent = _navigationViaParent.asSharedFlow()

    /**
     * Only the status is carried here; every emission from this class has a null payload.
     */
    private var _dataChange = createSharedFlowNoCache<Data<Void>>()
    val dataChange = _dataChange.asSharedFlow()

    /**
     * The list is built synchronously, and postValue lets this be called from any thread.
     */
    fun getViews(financeInvoice: FinanceInvoice, isPendingTransaction: Boolean) {
        val list = createViewsForInvoice(financeInvoice, isPendingTransaction)
        _views.postValue(list)
    }

    /**
     * Row order is fixed: the optional processing banner, then the header, then the PDF row. For
     * example, a pending transaction yields three items, and any other case yields two.
     */
    private fun createViewsForInvoice(financeInvoice: FinanceInvoice, isPendingTransaction: Boolean): List<Any> {
        val list = mutableListOf<Any>()

        // The colour is resolved from the current theme once per build and shared by the rows
        // built here.
        val primaryBodyColor = resolveColor(themedContext.context, R.attr.primaryBodyColor)

        if (isPendingTransaction) {
            val invoiceProcessingInfoBanner = AlertBannerItem(
                message = stringsRepository.getString(R.string.invoices_actions_payments_invoice_processing_info_banner),
                type = AlertBannerType.INFO,
            )
            list.add(invoiceProcessingInfoBanner)
        }

        list.add(GroupHeaderItem(R.string.invoices_actions_invoice_info_header))

        list.add(
            SimpleListDataItem(
                title = stringsRepository.getString(R.string.invoices_actions_invoice_info_pdf_button),
                startIcon = R.drawable.ic_icon_pdf.toDrawable(themedContext.context),
                titleColor = primaryBodyColor,
                showEndIcon = true,
                action = {
                    sendAnalyticsEvent(InvoicesEvents.showPDFClickedEvent())
                    InvoicesEventsv2.invoicePdfDisplayed(true).send()
                    sendAnalyticsEvent(InvoicesEvents.showFennerelFinancePdfClickedEvent())
                    fetchInvoicePDF(financeInvoice)
                },
            )
        )
        return list
    }

    private fun fetchInvoicePDF(financeInvoice: FinanceInvoice) {
        // Loading is emitted before the saved-file check, so even the local path shows loading
        // followed immediately by success.
        _dataChange.tryEmit(Data.loading())

        // Use the locally saved PDF when present, otherwise download it
        val savedInvoice = invoiceRepository.getSavedInvoice(financeInvoice.invoiceNumber)
        // A saved file is used on the calling thread without launching a coroutine.
        if (savedInvoice != null) {
            _dataChange.tryEmit(Data.success(null))
            val navigation = FinanceInvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToShowPDFActivity(savedInvoice)
            _navigation.tryEmit(navigation)
        } else {
            // Because the coroutine runs in viewModelScope, collection stops when the ViewModel is
            // cleared.
            viewModelScope.launch(Dispatchers.IO) {
                // The claim code is passed as its string form.
                invoiceRepository.downloadInvoicePDF(financeInvoice.invoiceNumber, financeInvoice.claimCode.toString())
                    .collect {
                        when (it.status) {
                            DataStatus.SUCCESS -> {
                                _dataChange.tryEmit(Data.success(null))
                                // A success with no file clears the loading state but navigates
                                // nowhere.
                                it.data?.let { file ->
                                    val navigation = FinanceInvoiceHandleOptionsFragmentDirections.actionInvoiceFragmentToShowPDFActivity(file)
                                    _navigation.tryEmit(navigation)
                                }
                            }
                            DataStatus.ERROR -> {
                                // The retry text becomes the exception message, and the PDF error
                                // text is attached as its cause.
                                _dataChange.tryEmit(
                                    Data.error(
                                        Exception(
                                            stringsRepository.getString(R.string.try_again),
                                            Error(stringsRepository.getString(R.string.invoices_actions_invoice_info_pdf_error))
                                        )
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
            }
        }
    }
}
