/*
 * Runs a one-shot invoice check and exposes its outcome to the screen. initiate takes only the
 * first value of the repository's checkInvoice flow. On success it publishes the returned
 * Data<String> and sets the subtitle alignment flag; on error it publishes a Data.error built from
 * the response's error.
 */
package com.fennerel.app.views.home.invoice.manage

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.Invoice
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class CheckInvoiceViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val invoiceRepository: InvoiceRepository,
) : BaseViewModel(linksRepository, dispatchers) {

    private val _checkInvoiceResult = createSharedFlowCacheLast<Data<String>>()
    val checkInvoiceResult: SharedFlow<Data<String>> = _checkInvoiceResult

    /**
     * Starts false and becomes true only when a successful response carries an inner status of
     * SUCCESS; an error leaves it unchanged.
     */
    private val _subtitleAlignLeft = MutableStateFlow(false)
    val subtitleAlignLeft: StateFlow<Boolean> = _subtitleAlignLeft.asStateFlow()

    /**
     * Each call launches a new check in viewModelScope, so the check is cancelled when the view
     * model is cleared, and repeated calls emit repeated results.
     */
    fun initiate(invoice: Invoice) {
        viewModelScope.launch {
            val response = invoiceRepository.checkInvoice(invoiceID = invoice.id)
                .first()
            response.whenSuccess {
                _checkInvoiceResult.tryEmit(response.requireSuccess())
                // Success of the response and SUCCESS of the inner Data are separate: a successful
                // response whose payload has another status still shows the result but sets the
                // flag to false.
                _subtitleAlignLeft.tryEmit(response.requireSuccess().status == DataStatus.SUCCESS)
            }
            response.whenError {
                _checkInvoiceResult.tryEmit(Data.error(response.requireError().error))
            }
        }
    }
}
