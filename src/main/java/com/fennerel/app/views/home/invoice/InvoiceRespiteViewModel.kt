/*
 * Builds the rows of an invoice's respite details page and drives the request to respite that
 * invoice. getViews turns an Invoice into an ordered list of page items and posts it to views.
 * requestRespiteInvoice sets dataChange to loading, then maps each ApiResponse from the repository
 * flow to an error or success state. The two flows share no state beyond the injected
 * dependencies, so they can be called in any order.
 */
package com.fennerel.app.views.home.invoice

import android.view.Gravity
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.fennerel.analytics.AnalyticService
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.v2.R
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.DecimalTail
import com.fennerel.commonCore.extensions.toString
import com.fennerel.commonUI.resolveColor
import com.fennerel.commonUI.ThemedContext
import com.fennerel.domain.Invoice
import com.fennerel.domain.NotRespitableReason
import com.fennerel.domain.alert_banner.AlertBannerType
import com.fennerel.domain.details_page.AlertBannerItem
import com.fennerel.domain.details_page.DynamicVerticalSpaceItem
import com.fennerel.domain.details_page.GroupHeaderItem
import com.fennerel.domain.details_page.SimpleListDataItem
import com.fennerel.domain.details_page.TextItem
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.StringsRepository
import com.fennerel.repository.utils.Data

import kotlinx.coroutines.launch

class InvoiceRespiteViewModel(
    val themedContext: ThemedContext,
    val invoiceRepository: InvoiceRepository,
    val dispatchers: AppDispatchers,
    val stringsRepository: StringsRepository,
    val tracker: AnalyticService
) : ViewModel() {
    /**
     * Holds items of several unrelated types, so the observer has to recognise each item class it
     * gets.
     */
    private val _views: MutableLiveData<List<Any>> = MutableLiveData()
    val views: LiveData<List<Any>> = _views

    /**
     * Carries the loading, error and success states of a respite request; success carries no
     * payload.
     */
    private val _dataChange = MutableLiveData<Data<Void>>()
    val dataChange: LiveData<Data<Void>> = _dataChange

    fun getViews(invoice: Invoice) {
        val views = createViewsForInvoice(invoice)
        // postValue allows calls from any thread, but if several posts land before the main thread
        // runs, observers may only see the last one.
        _views.postValue(views)
    }

    /**
     * The list order is the on-screen order: spacer, intro text, group header, OCR, amount, due
     * date, an optional warning banner, then a closing spacer.
     */
    private fun createViewsForInvoice(invoice: Invoice): ArrayList<Any> {
        val views = arrayListOf<Any>()
        views.add(DynamicVerticalSpaceItem(32))
        views.add(
            TextItem(
                textResId = R.string.invoices_respite_info_body,
                gravity = Gravity.START,
                style = R.style.Body1
            )
        )
        views.add(GroupHeaderItem(R.string.invoices_card_title_general))
        // OCR
        val labelColor = themedContext.context.resolveColor(R.attr.primaryBodyColor)
        val ocrTitle = stringsRepository.getString(R.string.invoices_respite_info_ocr_title)
        // Groups the OCR into blocks of three, so "123456789" becomes "123 456 789" and "12345"
        // becomes "123 45"; a null OCR leaves the detail null.
        val ocrFormatted = invoice.ocr?.chunked(3)?.joinToString(" ")
        views.add(
            SimpleListDataItem(
                title = ocrTitle,
                titleColor = labelColor,
                detail = ocrFormatted,
                detailColor = labelColor,
                addDivider = true
            )
        )
        // Amount
        val amountTitle = stringsRepository.getString(R.string.invoices_respite_info_amount_title)
        // The amount is rendered with two decimals in the DecimalTail.CLEAN mode and put into the
        // localized amount template.
        val invoicedAmount = String.format(
            stringsRepository.getString(R.string.invoice_amount),
            invoice.invoicedAmount?.toString(2, DecimalTail.CLEAN)
        )
        views.add(
            SimpleListDataItem(
                title = amountTitle,
                titleColor = labelColor,
                detail = invoicedAmount,
                detailColor = labelColor,
                addDivider = true
            )
        )
        // Due date
        val dueTitle = stringsRepository.getString(R.string.invoices_respite_info_duedate_title)
        views.add(
            SimpleListDataItem(
                title = dueTitle,
                titleColor = labelColor,
                detail = invoice.dueDate,
                detailColor = labelColor,
                addDivider = true
            )
        )
        // The warning banner is added only when the invoice has a reason it can't be respited.
        invoice.notRespitableReason?.let {
            views.add(
                AlertBannerItem(
                    message = stringsRepository.getString(it.getAlertResId()),
                    type = AlertBannerType.WARNING
                )
            )
        }
        views.add(DynamicVerticalSpaceItem(16))
        return views
    }

    /**
     * The when has no else branch, so adding a NotRespitableReason constant won't compile until it
     * is given an alert string here.
     */
    @StringRes
    private fun NotRespitableReason.getAlertResId() =
        when (this) {
            NotRespitableReason.DIRECT_DEBIT -> R.string.invoices_respite_info_not_repitable_reason_direct_debit
            NotRespitableReason.UNKNOWN -> R.string.invoices_respite_info_not_repitable_reason_unknown
        }

    fun requestRespiteInvoice(id: String) {
        // Loading is set (on the main thread, where the user's tap calls this) before the coroutine
        // starts, so observers see it before the result, which is posted.
        _dataChange.value = Data.loading()
        // Runs on the io dispatcher and is cancelled with the ViewModel; every emission of the
        // flow overwrites dataChange, so the last response wins.
        viewModelScope.launch(dispatchers.io) {
            invoiceRepository.respiteInvoice(id).collect { response ->
                when (response) {
                    is ApiResponse.Error -> _dataChange.postValue(Data.error(response.error))
                    is ApiResponse.Success -> _dataChange.postValue(Data.success())
                }
            }
        }
    }
}
