/*
 * Polls a payment's status through PaymentRepository until it settles, and publishes the outcome
 * as LiveData. checkPaymentStatus picks the Swish or Tink status call and hands it to
 * startPolling, which collects the returned Flow on the IO dispatcher in viewModelScope. An
 * outstanding transaction restarts the same call after a delay. A settled payment posts SUCCESS
 * with processingInvoiceOcr, and any other result posts ERROR.
 */
package com.fennerel.app.views.home.invoice

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.fennerel.app.data.repository.LinksRepository
import com.fennerel.app.data.repository.PaymentRepository
import com.fennerel.app.views.BaseViewModel
import com.fennerel.commonCore.AppDispatchers
import com.fennerel.domain.InvoicePaymentStatus
import com.fennerel.domain.api.PaymentStatus
import com.fennerel.remote.ApiResponse
import com.fennerel.repository.utils.Data
import com.fennerel.repository.utils.DataStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

open class PollingViewModel(
    open var paymentRepository: PaymentRepository,
    linksRepository: LinksRepository,
    dispatcher: AppDispatchers
) :
    BaseViewModel(linksRepository, dispatcher) {

    /**
     * Only startPolling sets this, and it sets it to true.
     */
    var isPolling: Boolean = false
    /**
     * Read only when success arrives, so it must hold the value to report by then; if it is null,
     * SUCCESS carries no data.
     */
    var processingInvoiceOcr: String? = null
    private val _paymentStatus = MutableLiveData<Data<String>>()
    val paymentStatus: LiveData<Data<String>> = _paymentStatus

    fun checkPaymentStatus(
        transferType: TransferType,
        paymentID: String,
        pollingDelay: Long = 1000L
    ) {
        when (transferType) {
            TransferType.SWISH -> {
                startPolling({
                    paymentRepository.checkSwishPaymentStatus(paymentID)
                }, pollingDelay)
            }
            TransferType.TINK -> {
                startPolling({
                    paymentRepository.checkTinkPaymentStatus(paymentID)
                }, pollingDelay)
            }
            // UNKNOWN posts ERROR without calling the repository; unlisted types post nothing.
            TransferType.UNKNOWN -> _paymentStatus.postValue(
                Data(status = DataStatus.ERROR)
            )
            else -> {
            }
        }
    }

    private fun startPolling(
        paymentStatus: suspend () -> Flow<ApiResponse<PaymentStatus?>>,
        pollingDelay: Long
    ) {
        isPolling = true
        // Results arrive on an IO thread, so postValue is used rather than setValue; clearing the
        // view model cancels the job.
        viewModelScope.launch(Dispatchers.IO) {
            val statusFlow = paymentStatus()
            statusFlow.collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // A null body or status falls to the else branch and posts ERROR.
                        val status = it.body?.status
                        when (status) {
                            InvoicePaymentStatus.SUCCESS -> {
                                _paymentStatus.postValue(
                                    Data(
                                        status = DataStatus.SUCCESS,
                                        data = processingInvoiceOcr
                                    )
                                )
                            }
                            // Payment still in progress: wait and poll again
                            InvoicePaymentStatus.OUTSTANDING_TRANSACTION -> {
                                // Each retry launches a new coroutine with a new Flow; with the
                                // default 1000 ms, an outstanding payment is checked about once a
                                // second.
                                delay(pollingDelay)
                                startPolling(paymentStatus, pollingDelay)
                            }
                            else -> {
                                _paymentStatus.postValue(Data(status = DataStatus.ERROR))
                            }
                        }
                    }
                    is ApiResponse.Error -> {
                        // Other ApiResponse variants are ignored.
                        _paymentStatus.postValue(Data(status = DataStatus.ERROR, error = it.error))
                    }
                    else -> {
                    }
                }
            }
        }
    }
}
