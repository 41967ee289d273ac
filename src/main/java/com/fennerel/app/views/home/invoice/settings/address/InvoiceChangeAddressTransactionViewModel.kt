/*
 * Sends a new address for an invoice setting to the repository and publishes the progress to the
 * screen. startTransaction emits loading, waits one second, sends the update, then emits either
 * the setting with its address replaced or the error. Results flow through transactionResult, and
 * updatedInvoiceSetting reads the success value back from that flow's replay cache. onNext is a
 * separate signal that the screen raises and collects to move on.
 */
package com.fennerel.app.views.home.invoice.settings.address

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.InvoiceRepository
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.commonCore.extensions.createSharedFlowCacheLast
import com.fennerel.commonCore.extensions.createSharedFlowNoCache
import com.fennerel.commonCore.logx.Logx
import com.fennerel.domain.InvoiceAddress
import com.fennerel.domain.InvoiceSetting
import com.fennerel.domain.SettingUpdate
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.toData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class InvoiceChangeAddressTransactionViewModel(
    private val invoiceRepository: InvoiceRepository,
    private val appDispatchers: AppDispatchers,
) : ViewModel() {
    private val _tag = "InvoiceChangeAddressDomesticTransactionViewModel"

    /**
     * Results are emitted with tryEmit from a background coroutine, so each call produces a
     * loading value followed by one success or one error.
     */
    private val _transactionResult: MutableSharedFlow<Data<InvoiceSetting>> = createSharedFlowCacheLast<Data<InvoiceSetting>>()
    val transactionResult: SharedFlow<Data<InvoiceSetting>> = _transactionResult
    private var transactionJob: Job? = null

    /**
     * Each call starts its own coroutine on the io dispatcher within viewModelScope, so the work
     * stops when the ViewModel is cleared.
     */
    fun startTransaction(newAddress: InvoiceAddress, setting: InvoiceSetting) {
        transactionJob = viewModelScope.launch(appDispatchers.io) {
            _transactionResult.tryEmit(Data.loading())
            // The pause comes after loading has been emitted, so the loading state lasts at least
            // one second before the request is sent.
            delay(1000)
            // Only the first value from the repository flow is used, converted with toData. The
            // request sends newAddress.replaceCodeIfNeeded(), while the success value below stores
            // newAddress.asString().
            val response = invoiceRepository.updateInvoiceSetting(
                id = setting.id,
                settingUpdate = SettingUpdate(
                    address = newAddress.replaceCodeIfNeeded(),
                ),
            ).first().toData()

            if (response.isSuccess()) {
                Logx.v(_tag, "Updated invoice address")
                // On success the setting passed in is copied locally with its new address rather
                // than reloaded, so its other fields keep the values the caller supplied.
                _transactionResult.tryEmit(Data.success(setting.copy(address = newAddress.asString())))
            } else {
                val error = response.requireError()
                Logx.ee(_tag, error, "Failed to update invoice address")
                _transactionResult.tryEmit(Data.error(error))
            }
        }
    }

    private val _onNext = createSharedFlowNoCache<Unit>()
    val onNext = _onNext.asSharedFlow()

    /**
     * This only signals collectors of onNext and starts no work in the ViewModel itself.
     */
    fun onNext() {
        _onNext.tryEmit(Unit)
    }

    val updatedInvoiceSetting: InvoiceSetting? get() {
        // Reads the first entry of the replay cache. Returns null when nothing has been emitted
        // yet.
        return transactionResult.replayCache.firstOrNull()?.successOrNull()
    }
}
