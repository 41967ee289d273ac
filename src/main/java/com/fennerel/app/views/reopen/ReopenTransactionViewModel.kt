/*
 * Sends one reopen request for an invoice account and publishes the result to the screen. On a
 * successful result it also passes the invoice setting to the reopen transaction repository. The
 * work runs in viewModelScope on the IO dispatcher.
 */
package com.fennerel.app.views.reopen

import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.transaction.ReopenTransactionRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.domain.InvoiceSetting
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

class ReopenTransactionViewModel(
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    val invoiceRepository: InvoiceRepository,
    private val reopenTransactionRepository: ReopenTransactionRepository
) : BaseViewModel(linksRepository, dispatchers) {

    private val _transactionFlow = createSharedFlowCacheLast<Data<Response<ResponseBody?>>>()
    /**
     * Read-only view for collectors; values come only from the emit inside initialize.
     */
    val transactionFlow: SharedFlow<Data<Response<ResponseBody?>>> = _transactionFlow
    /**
     * Set on the calling thread before the coroutine starts, so a second call made right away
     * still returns early.
     */
    private var initialized = false

    fun initialize(
        invoiceSetting: InvoiceSetting
    ) {
        // One reopen request for the view model's life: a recreated view calls this again and
        // sends nothing.
        if (initialized) return
        initialized = true
        // viewModelScope cancels this request if the view model is cleared before it finishes.
        viewModelScope.launch(dispatchers.io) {
            val flow = invoiceRepository.reopenInvoiceAccount(id = invoiceSetting.id)
            // first() takes only the repository flow's first emission and then stops collecting.
            val result = flow.first().toData()
            // Published before the transaction is recorded, so the screen receives failures as
            // well as successes.
            _transactionFlow.tryEmit(result)
            // Only a successful result adds the invoice setting as a transaction.
            result.whenSuccess {
                reopenTransactionRepository.addTransaction(invoiceSetting)
            }
        }
    }
}
