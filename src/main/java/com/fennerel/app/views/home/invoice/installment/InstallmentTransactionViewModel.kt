/*
 * Requests an installment plan for an invoice setting and publishes the wrapped result through a
 * shared flow. initialize runs the repository call on the io dispatcher, takes its first emission,
 * converts it with toData and emits it. Screens collect transactionFlow, the read-only view of
 * that flow.
 */
package com.fennerel.app.views.home.invoice.installment

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.api.InstallmentReq
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

class InstallmentTransactionViewModel(
    linksRepository: LinksRepository,
    val dispatchers: AppDispatchers,
    val invoiceRepository: InvoiceRepository
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Only this class emits into the private flow; collectors see it through transactionFlow
     * below.
     */
    private var _transactionFlow: MutableSharedFlow<Data<Response<ResponseBody?>>> =
        createSharedFlowCacheLast()
    val transactionFlow: SharedFlow<Data<Response<ResponseBody?>>> = _transactionFlow


    fun initialize(
        invoiceSetting: InvoiceSetting,
        installmentReq: InstallmentReq
    ) {
        viewModelScope.launch(dispatchers.io) {
            // first() suspends until the repository emits once, then stops collecting. Every
            // initialize call launches a separate request, and results are emitted in the order
            // the requests finish.
            invoiceRepository.requestInstallmentPlan(invoiceSetting.id, installmentReq)
                .first().toData().let {
                    // tryEmit does not suspend, and its Boolean result is not checked.
                    _transactionFlow.tryEmit(it)
                }
        }
    }
}
