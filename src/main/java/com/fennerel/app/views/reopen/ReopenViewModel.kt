/*
 * Loads the closed invoices, runs them through the reopen transaction repository and publishes the
 * result for the view on a shared flow. Each call to initiate launches one load on the io
 * dispatcher in the ViewModel's scope.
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
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ReopenViewModel(
    linksRepository: LinksRepository,
    private val dispatchers: AppDispatchers,
    val invoiceRepository: InvoiceRepository,
    private val reopenTransactionRepository: ReopenTransactionRepository,
) : BaseViewModel(linksRepository, dispatchers) {

    /**
     * Written only by initiate through tryEmit, and exposed to observers read-only as
     * closedInvoiceSettings.
     */
    private val _closedInvoiceSettings: MutableSharedFlow<Data<List<InvoiceSetting>>> =
        createSharedFlowCacheLast()
    val closedInvoiceSettings: SharedFlow<Data<List<InvoiceSetting>>> =
        _closedInvoiceSettings

    fun initiate() {
        viewModelScope.launch(dispatchers.io) {
            // first() takes only the first emission, so later changes to closed invoices are not
            // picked up until initiate runs again.
            val data = invoiceRepository.getClosedInvoices().first().toData()
            // Only a successful result is passed through applyTransactions and re-wrapped as
            // success. Any other result is forwarded unchanged.
            if (data.isSuccess()) {
                _closedInvoiceSettings.tryEmit(
                    Data.success(
                        reopenTransactionRepository.applyTransactions(data.requireSuccess())
                    )
                )
            } else {
                _closedInvoiceSettings.tryEmit(data)
            }
        }
    }

}
