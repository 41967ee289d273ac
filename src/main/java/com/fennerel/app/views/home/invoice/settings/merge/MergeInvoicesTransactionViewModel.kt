/*
 * Runs one merge-invoices request for the selected setting and publishes its state and any
 * navigation as shared flows. startTransaction emits loading, takes the first repository response,
 * and sends a screen analytics event. It then records success or error analytics and emits the
 * matching Data state. onNext only emits the direction to the invoices screen, and the collector
 * of navigation performs it.
 */
package com.fennerel.app.views.home.invoice.settings.merge

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.fennerel.analytics.AnalyticService
import com.fennerel.analytics.events.MergeInvoicesEvents
import com.fennerel.analytics.models.sendTo
import com.fennerel.analyticsv2.Screenv2
import com.fennerel.analyticsv2.events.InvoicesEventsv2
import com.fennerel.analyticsv2.sendAnalytics2Screen
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.domain.InvoiceSetting
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class MergeInvoicesTransactionViewModel(
    val selectedSetting: InvoiceSetting,
    private val invoiceRepository: InvoiceRepository,
    private val appDispatchers: AppDispatchers,
    private val tracker: AnalyticService
) : ViewModel() {

    /**
     * This refers to the most recent merge job, and each startTransaction call replaces it.
     */
    private var transactionJob: Job? = null

    private val _transactionResult = createSharedFlowCacheLast<Data<InvoiceSetting>>()
    val transactionResult: SharedFlow<Data<InvoiceSetting>> = _transactionResult

    private val _navigation: MutableSharedFlow<NavDirections> = createSharedFlowNoCache()
    val navigation = _navigation.asSharedFlow()

    fun startTransaction() {
        transactionJob = viewModelScope.launch(appDispatchers.io) {
            // Loading is emitted before the request starts, so observers see progress while it
            // runs.
            _transactionResult.tryEmit(Data.loading())
            // first() takes only the first response from the repository flow and stops collecting.
            // toData then turns that response into the Data used for the success and error checks
            // below.
            val response = invoiceRepository.mergeInvoices(selectedSetting.id).first().toData()
            // The screen event is sent once per transaction, whatever the outcome.
            sendAnalytics2Screen(
                Screenv2(
                    screenName = "ie_merge_list"
                )
            )
            // On success, both analytics events are sent before the success state is emitted.
            if (response.isSuccess()) {
                MergeInvoicesEvents.mergeInvoicesCompletedEvent().sendTo(tracker)
                InvoicesEventsv2.invoiceMerge().send()
                _transactionResult.tryEmit(Data.success())
            } else {
                // requireError is called only on the failure branch. Its message goes to the
                // tracker, and the full error goes into the result flow.
                val error = response.requireError()
                MergeInvoicesEvents.mergeInvoicesErrorEvent(error.message).sendTo(tracker)
                _transactionResult.tryEmit(Data.error(error))
            }
        }
    }

    fun onNext() {
        val direction =
            MergeInvoicesTransactionFragmentDirections.actionMergeInvoicesTransactionFragmentToInvoicesFragment()
        // The direction is emitted as an event rather than navigated here, so the view layer
        // collecting navigation acts on it.
        _navigation.tryEmit(direction)
    }
}
